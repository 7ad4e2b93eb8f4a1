/*
 * Plain event payloads: EventMessage pairs an int code with typed data, as when UserManager posts
 * a login result, and SelectFragmentEvent carries a page code.
 */
package event

class EventMessage<T>(val code: Int, val data: T)

class SelectFragmentEvent(val pageCode: String)
