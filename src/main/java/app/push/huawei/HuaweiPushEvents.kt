/*
 * HuaweiPushProvider feeds it through onNewToken and reads it when getToken returns an empty
 * token; subscribers that arrive before the first token wait.
 */
package app.push.huawei

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Push tokens HMS Core delivers later, through the messaging service, when getToken gave none.
 * A new subscriber gets the latest one.
 */
class HuaweiPushEvents {

    private val tokens = BehaviorSubject.create<String>()

    fun onNewToken(token: String) {
        tokens.onNext(token)
    }

    fun tokens(): Observable<String> = tokens
}
