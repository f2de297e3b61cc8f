/*
 * Runs a receipt-scanning screen. Once the change into it ends, it asks for CAMERA, binds a
 * back-camera preview and a frame analyzer to the controller's own lifecycle, and passes each
 * decoded string to the presenter. The presenter answers through the QrCodeScanView methods: pop
 * the screen and hand a receipt to the target or parent ReceiptListener, show a manual-entry
 * sheet, or replace the screen with ReceiptInputController. The analyzer's closed flag is shared
 * between these callbacks and a router change listener. Subscriptions and the listener set up in
 * onChangeEnded are released in onDestroyView, while the analysis executor lives until onDestroy.
 */
package app.ui.listeners

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.di.AppComponent
import app.orderscreen.ReceiptListener
import app.receipt.ReceiptInputController
import app.ui.util.ControllerChangeCallbacks
import app.ui.util.pushBottomSheet
import androidx.fragment.app.FragmentActivity
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.databinding.ControllerQrCodeScanBinding
import com.talvovan.courier.screen.shopper.domain.Receipt
import com.google.common.util.concurrent.ListenableFuture
import currency.CurrencyModule
import currency.CurrencyModule_ProvidePresenterFactory
import currency.CurrencyModule_ProvideReceiptParserFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import insets.applyInsets
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import manualentry.ManualEntryController
import mvp.PresenterController
import permission.PermissionRequester
import timber.log.Timber
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import java.util.concurrent.Executors

/**
 * Acts as the LifecycleOwner passed to bindToLifecycle, so the ON_START and ON_STOP events it
 * pushes into its own registry decide when CameraX runs the bound use cases.
 */
class QrCodeScanController(args: Bundle) :
    PresenterController<QrCodeScanView, ScanPresenter, ControllerQrCodeScanBinding>(
        ControllerQrCodeScanBinding::inflate, args
    ), QrCodeScanView {

    lateinit var presenter: ScanPresenter
    lateinit var permissionRequester: PermissionRequester

    private val disposables = CompositeDisposable()
    private val barcodeAnalyzer: BarcodeAnalyzer = BarcodeAnalyzer()

    private var disposable: Disposable? = null
    private var routerListener: ControllerChangeHandler.ControllerChangeListener? = null

    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /** One analysis thread for every bind of this screen, shut down when the screen is destroyed. */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Builds the presenter from a CurrencyModule keyed by the arg_currency string in args,
     * together with the receipt parser provider it depends on, and takes the permission requester
     * from the app component; both exist before any view callback.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        val currencyModule = CurrencyModule(args.getString("arg_currency"))
        Preconditions.checkBuilderRequirement(currencyModule, CurrencyModule::class.java)
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        val receiptParserProvider =
            DoubleCheck.provider(CurrencyModule_ProvideReceiptParserFactory(currencyModule))
        presenter = DoubleCheck.provider(
            CurrencyModule_ProvidePresenterFactory(currencyModule, receiptParserProvider)
        ).get()
        permissionRequester = Preconditions.checkNotNullFromComponent(appComponent.permissionRequester())
    }

    /**
     * The presenter calls this with a parsed receipt, or with null when closed. The screen pops in
     * both cases, but only a non-null receipt is delivered, to the target controller or else the
     * parent, and only if that controller implements ReceiptListener.
     */
    override fun onReceiptResult(receipt: Receipt?) {
        barcodeAnalyzer.closed = true
        router.popController(this@QrCodeScanController)

        if (receipt != null) {
            ((targetController ?: parentController) as? ReceiptListener)?.onReceiptAdded(receipt)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // stops the camera preview
        (lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * The closed flag set here is cleared by the router listener from onChangeEnded when the
     * ManualEntryController sheet, which targets this screen, is left.
     */
    override fun onParseFailed() {
        barcodeAnalyzer.closed = true
        pushBottomSheet(router, ManualEntryController().also { it.targetController = this })
    }

    override fun onAttach(view: ControllerQrCodeScanBinding) {
        (lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDestroyView() {
        routerListener?.let { router.removeChangeListener(it) }
        disposable?.dispose()
        // clear, unlike dispose, leaves the composite usable, so a later onChangeEnded can add a
        // new permission subscription.
        disposables.clear()
    }

    override fun onDestroy() {
        // Every bindCamera call shares this executor, so it is shut down here rather than in
        // onDestroyView.
        analysisExecutor.shutdown()
    }

    /**
     * Swaps this screen for ReceiptInputController with the same currency. The new controller
     * inherits this screen's target, or its parent, as its target; this screen is then popped out
     * from under it, so going back from entry does not return to the scanner.
     */
    override fun openReceiptEntry(currency: String) {
        val args: Bundle = bundleOf("arg_currency" to currency)
        val controller: Controller = ReceiptInputController(args)
        controller.setTargetController((targetController ?: parentController) as? Controller)
        val transaction = RouterTransaction.with(controller)
            .pushChangeHandler(SimpleSwapChangeHandler())
            .popChangeHandler(SimpleSwapChangeHandler())
        router.pushController(transaction)
        router.popController(this)
    }

    override fun onChangeEnded(view: ControllerQrCodeScanBinding) {
        // Permission, camera, listener and click setup all run here, after the change finishes;
        // applicationContext!! throws if the controller has no context.
        val context = applicationContext!!


        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Kept in the field so bindCamera reads this same future.
        this.cameraProviderFuture = cameraProviderFuture

        val mainExecutor = ContextCompat.getMainExecutor(applicationContext!!)
        // The camera is bound once CAMERA is granted; without it the receipt is entered by hand.
        disposables.add(
            permissionRequester.request(activity as FragmentActivity, Manifest.permission.CAMERA)
                .subscribe({ isGranted ->
                    if (isGranted) {
                        // The listener runs on the main executor only after the provider future
                        // completes, so the get in bindCamera does not wait.
                        cameraProviderFuture.addListener(Runnable { bindCamera() }, mainExecutor)
                    } else {
                        // A refusal goes through the presenter, which opens receipt entry for the
                        // screen's currency.
                        presenter.onCameraDenied()
                    }
                }, { Timber.e(it) })
        )


        // Leaving ManualEntryController (scan again) resets the closed flag, which a result or a
        // parse failure sets.
        val listener =
            ControllerChangeCallbacks(null) { _, _, from, _ ->
                if (from is ManualEntryController) {
                    barcodeAnalyzer.closed = false
                }
            }

        router.addChangeListener(listener)

        routerListener = listener


        // Each string the analyzer emits goes to the presenter, which parses it and calls back
        // onReceiptResult or onParseFailed.
        disposable = barcodeAnalyzer.resultSubject.subscribe { presenter.onCodeScanned(it) }

        view.back.setOnClickListener { router.popController(this) }
        // keeps the back button below the status bar
        view.root.applyInsets { _, windowInsetsCompat, _ ->
            view.back.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }
            // Returned as is, so other inset handlers still see the same insets.
            windowInsetsCompat
        }
        // Routes through the presenter, which opens ReceiptInputController.
        view.codeScanErrorButton.setOnClickListener { presenter.onManualEntryClicked() }
    }

    fun bindCamera() {
        // Returns early if onChangeEnded has not stored a future yet.
        val cameraProvider = cameraProviderFuture?.get() ?: return
        if (view == null) return // the screen closed before the camera was ready

        val preview = Preview.Builder()
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val backCamera = CameraSelector.DEFAULT_BACK_CAMERA

        val imageAnalysis = ImageAnalysis.Builder()
            .apply {
                // Frames that arrive while the analyzer is still busy are dropped in favour of the
                // newest one, so analysis never queues behind the camera.
                setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            }
            .build()
        imageAnalysis.setAnalyzer(analysisExecutor, barcodeAnalyzer)
        try {
            // Releases use cases from earlier binds, so this bind does not conflict with them.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                this@QrCodeScanController,
                backCamera,
                preview,
                imageAnalysis
            )

            // Without a flash unit the torch button is hidden. With one, each tap reads the
            // current torch state and turns the torch on unless it is already ON, otherwise off.
            if (camera.cameraInfo.hasFlashUnit())
                binding.light.setOnClickListener {
                    camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != TorchState.ON)
                }
            else
                binding.light.visibility = View.GONE

        } catch (e: Exception) {
            // A failed bind is only logged.
            Timber.e(e)
        }
    }

    /**
     * Returns the presenter built in init rather than creating a new one.
     */
    override fun createPresenter(): ScanPresenter {
        return presenter
    }
}
