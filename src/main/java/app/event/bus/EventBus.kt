package app.event.bus

/** The event bus the router's generated factory (`EventBusFactory`) creates; the tree holds no member of it. */
class EventBus
