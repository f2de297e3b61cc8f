// Stand-in for com.huawei.hms.aaid.entity.AAIDResult (Huawei HMS AAID SDK, served only from
// Huawei's Maven): the anonymous application id that HmsInstanceId.getAaid() yields.
package com.huawei.hms.aaid.entity;

public class AAIDResult {

    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
