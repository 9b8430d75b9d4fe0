package unnamed

/**
 * EventBus event asking the home screen to show an interstitial (HomeActivity.onAdShowEvent).
 */
class AdShowEvent
