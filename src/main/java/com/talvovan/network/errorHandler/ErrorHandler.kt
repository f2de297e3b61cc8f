package com.talvovan.network.errorHandler

import com.talvovan.courier.R
import com.talvovan.network.ErrorResponse
import com.squareup.moshi.Moshi
import app.resources.StringProvider
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Maps any failure from network calls to a user-facing message and an error type. The message
 * texts are resolved once, at construction.
 */
class ErrorHandler(
    stringProvider: StringProvider,
    private val moshi: Moshi
) {
    //переменные для обработки ошибок:
    private val forbiddenMessage: String = stringProvider.getString(R.string.error__forbidden)
    private val internetMessage: String = stringProvider.getString(R.string.error__internet)
    /**
     * Must stay declared before defaultError, which reads it during initialisation.
     */
    private val unknownMessage: String = stringProvider.getString(R.string.error__unknown)

    /** Обработка ошибок */
    fun toErrorInfo(throwable: Throwable): ErrorInfo {
        Timber.e(throwable)
        val errorInfo = when (throwable) {
            is NoTokenException -> ErrorInfo(forbiddenMessage, ErrorType.API_FORBIDDEN)
            is HttpException -> {
                // сообщение и код ошибки
                val (code, message) = try {
                    // Any null along this chain, such as no body or a body without an error field,
                    // falls back to defaultError.
                    throwable.response()
                        ?.errorBody()
                        ?.string()
                        ?.let { responseString ->
                            moshi.adapter(ErrorResponse::class.java)
                                .fromJson(responseString)
                                ?.error
                        }
                        ?.let { (code, message) ->
                            Pair(code, message)
                        }
                        ?: defaultError
                } catch (e: Exception) {
                    // передаём ошибку каждому логгеру
                    Timber.e(e)
                    // A malformed body is not rethrown, so the caller still gets an ErrorInfo.
                    defaultError
                }

                when {
                    // Body codes 1 and 14 take priority over the HTTP status. The default code -1
                    // matches neither, so an unparsed body is handled by status.
                    code == 1 -> ErrorInfo(message, ErrorType.API_NOT_FOUND)
                    code == 14 -> ErrorInfo(message, ErrorType.API_FORBIDDEN)
                    else -> when (throwable.code()) {
                        // For 401 and 403 the user sees the local forbidden text, and the server's
                        // text is kept in serverMessage.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorInfo(
                            forbiddenMessage,
                            ErrorType.API_FORBIDDEN,
                            message
                        )
                        HttpURLConnection.HTTP_FORBIDDEN -> ErrorInfo(
                            forbiddenMessage,
                            ErrorType.API_FORBIDDEN,
                            message
                        )
                        HttpURLConnection.HTTP_BAD_GATEWAY -> ErrorInfo(
                            message,
                            ErrorType.API_ERROR
                        )
                        // A gateway timeout is reported as a network problem rather than a server
                        // error.
                        HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> ErrorInfo(
                            internetMessage,
                            ErrorType.NO_NET,
                            message
                        )
                        else -> ErrorInfo(message, ErrorType.UNKNOWN)
                    }
                }
            }
            is IOException -> ErrorInfo(internetMessage, ErrorType.NO_NET)
            else -> ErrorInfo(unknownMessage, ErrorType.UNKNOWN)
        }
        return errorInfo
    }

    /** The message shown to the user for [throwable]. */
    fun handleError(throwable: Throwable): String = toErrorInfo(throwable).message

    /** True when the error only needs its message shown; false when the session has ended. */
    fun check(throwable: Throwable): Boolean =
        toErrorInfo(throwable).errorType != ErrorType.API_FORBIDDEN

    /** Hands [onAction] what the error calls for: LOGIN when the session has ended, else NONE. */
    fun proceed(throwable: Throwable, onAction: (Action) -> Unit) {
        onAction(if (check(throwable)) Action.NONE else Action.LOGIN)
    }

    /** Logs an error that has no screen to show it on. */
    fun propagate(throwable: Throwable) {
        Timber.e(throwable)
    }

    enum class Action {
        /** Nothing more to do */
        NONE,

        /** The user must log in again */
        LOGIN,
    }

    /** Стандартное сообщение ошибки по умолчанию */
    private val defaultError = -1 to unknownMessage

    /** Вспомогательный класс - исключение при отсутствии токена */
    class NoTokenException : RuntimeException()

    /**
     * serverMessage equals message unless the server text is passed separately.
     */
    data class ErrorInfo(
        val message: String,
        val errorType: ErrorType,
        val serverMessage: String = message,
    )

    enum class ErrorType {
        /** Нет сети */
        NO_NET,

        /** Нет ответа от сервера */
        API_ERROR,

        /** Ошибка авторизации */
        API_FORBIDDEN,

        /** Другое */
        UNKNOWN,

        /** не удалось найти ресурc */
        API_NOT_FOUND,
    }
}
