package mvp

/**
 * Marker for the view side of a [Presenter]; PresenterController implements it itself.
 */
interface MvpView
