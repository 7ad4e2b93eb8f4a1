package event

class EventMessage<T>(val code: Int, val data: T)

/** Posted when a bookstore page is shown again; the page with that code re-renders. */
class SelectFragmentEvent(val pageCode: String)
