/*
 * Splash presenter contract, bound to SplashView with no extra methods.
 */
package app.splash

import mvp.Presenter

interface SplashPresenter : Presenter<SplashView>
