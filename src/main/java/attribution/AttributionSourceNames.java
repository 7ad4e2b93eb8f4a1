package attribution;

import debug.Diagnostics;
import logging.Logger;

public class AttributionSourceNames {
    // Maps an open-source code to its attribution source name; unknown codes are logged and reported.
    public static String getSourceName(int code) {
        switch (code) {
            case 1:
                return "Pasteboard";
            case 2:
                return "ua_ip";
            case 3:
                return "fb_delay_deeplink";
            case 4:
                return "fb_deeplink";
            case 5:
                return "google_ad_attribution";
            case 6:
                return "fb_ad_attribution";
            // Codes outside 1 to 6 land here, so callers always get a non-null name, after logging
            // and reporting.
            default:
                Logger.log("getOpenSourceString: unknown");
                Diagnostics.report();
                return "unknown";
        }
    }
}
