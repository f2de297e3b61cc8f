package app.net

import security.keys.NativeKeyStore
import session.DebugOptionsFacade
import session.Session

/** Holds [client] together with a [Session] created from the facade. */
class ClientHolder(facade: DebugOptionsFacade, val client: NativeKeyStore) {
  /**
   * createSession runs once, at construction, so each holder gets its own session.
   */
  val session: Session = facade.createSession()
}
