package unnamed

/**
 * EventBus event posted by the YouTube player screen when its video ends, when it switches to
 * another video and when it closes, so that other players reset their state.
 */
class PlayerResetEvent
