package mvp

/**
 * Each callback is driven by PresenterLifecycleListener, which calls onFirstAttach before
 * attachView.
 */
interface Presenter<V : MvpView> {
    /**
     * Вызывается в момент присоединения view к презентеру
     * В момент вызова этого метода view уже создано, т.е. можно получать доступ к компонентам на view
     */
    fun attachView(view: V)

    /**
     * Вызывается при первом присоединении view к presenter
     */
    fun onFirstAttach()

    /**
     * Вызывается при отсоединении view от presenter
     */
    fun detachView()

    /**
     * Вызывается при уничтожении контроллера. View не будет доступно в момент вызова этого метода
     */
    fun onDestroy()

    /**
     * Вызывается при уничтожении view
     */
    fun onDestroyView()
}
