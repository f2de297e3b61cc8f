/*
 * Runs a location request on its inherited handler: it hands the request to the handler, may first
 * fail with error 10808 when no provider is available, and otherwise passes the request body to
 * the handler.
 */
package location;

import app.barcode.RequestMessage;
import config.LocationMode;
import handler.LocationHandler;
import service.LocationProviderManager;

/**
 * location Task
 *
 */
public class LocationTask extends ShopperReceiptState implements Runnable {
    /**
     * create location Task
     *
     * @param request   request
     */
    public LocationTask(RequestMessage request) {
        super(request);
    }

    /**
     * run location Task
     *
     */
    @Override
    public void run() {
        ((LocationHandler) handler).request = (RequestMessage) request;
        // the provider is only checked in mode 0
        boolean checkProvider = LocationMode.mode == 0;

        if (checkProvider) {
            boolean hasProvider = LocationProviderManager.getInstance().getProvider() == null ? false : true;
            if (!hasProvider) {
                // Returns here, so the handler never receives the body.
                notifyError(10808);
                return;
            }
        }
        // location
        ((LocationHandler) handler).handle((String) ((RequestMessage) request).body);
    }
}
