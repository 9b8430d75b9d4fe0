/*
 * Binds an AppEventSource to an EventListener whose onEvent passes that source and each event to
 * EventProcessor.processEvent.
 */
package unnamed;

final class EventConsumer implements EventListener {
  private final AppEventSource owner;

  private EventConsumer(AppEventSource owner) {
    this.owner = owner;
  }

  public static EventListener create(AppEventSource owner) {
    return new EventConsumer(owner);
  }

  @Override
  public void onEvent(Event arg) throws Exception {
    EventProcessor.processEvent(owner, arg);
  }
}
