// Stand-in for the DNS host-cache entry of HMS network kit (served only from Huawei's Maven), under
// the name the copies use. The copies only keep a map of them.
package app.dns;

public class CacheEntry {
}
