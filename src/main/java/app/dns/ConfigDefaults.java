package app.dns;

import androidx.appcompat.widget.n_2;

/**
 * thw default config
 *
 */
public class ConfigDefaults {
    /**
     * default config entries
     */
    public static final n_2[] DEFAULTS = new n_2[] {new n_2("core_switch_ai", true),
        new n_2("core_switch_dns", true), new n_2("core_unitransenable", false),
        new n_2("core_configversion", ""), new n_2("core_enable_detect_with_http", true),
        new n_2("core_enable_httpdns", false), new n_2("core_ha_tag", ""),
        new n_2("core_connect_pool_size", 8), new n_2("core_connect_keep_alive_duration", 5),
        new n_2("core_enable_privacy_policy", false),
        new n_2("core_disable_weaknetwork_retry", true),
        new n_2("core_enable_plaintext_url_path", false), new n_2("core_call_timeout", 0),
        new n_2("core_connect_timeout", 10000), new n_2("core_write_timeout", 10000),
        new n_2("core_read_timeout", 10000), new n_2("core_retry_time", 1),
        new n_2("core_concurrent_connect_delay", 500), new n_2("core_ping_interval", 0),
        new n_2("core_enable_concurrent_connect", true),
        new n_2("core_connect_empty_body", false),
        new n_2("core_enable_traffic_control_with_429", false),
        new n_2("core_max_request_discrete_time", 0), new n_2("core_max_retry_waiting_time", 0),
        new n_2("ABTest_dyFrag_groupid", ""), new n_2("filemanager_slice_threshold", 2097152),
        new n_2("filemanager_slice_num", 2),};
}
