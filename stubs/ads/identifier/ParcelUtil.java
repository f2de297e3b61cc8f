// Stand-in for the parcel helper of play-services-ads-identifier (not served here), under the name
// the copies use: only the static field they read to initialise the class.
package ads.identifier;

final class ParcelUtil {
    static int flag;
}
