// Stand-in for the maker's tenant RPC service (com.zalmevel.teams.api.remote.RemoteTenantService):
// answers from an in-memory tenant list (tenant key -> creation date), in the reply shape its callers read.
package com.zalmevel.teams.api.remote;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteTenantService {
    private final Map<String, Date> tenants;

    public RemoteTenantService(Map<String, Date> tenants) {
        this.tenants = new LinkedHashMap<>(tenants);
    }

    public List<String> qryAllTenantKey() {
        return new ArrayList<>(tenants.keySet());
    }

    /** body: totalCount (Long) and datas, one {tenantKey: creation date} per tenant of page pageNo (from 1). */
    public JSONObject qryAllTenantInfoWithPage(Long pageSize, Long pageNo) {
        ArrayList<JSONObject> datas = new ArrayList<>();
        tenants.entrySet().stream().skip((pageNo - 1) * pageSize).limit(pageSize)
                .forEach(tenant -> datas.add(new JSONObject().fluentPut(tenant.getKey(), tenant.getValue())));
        HashMap<String, Object> body = new HashMap<>();
        body.put("totalCount", (long) tenants.size());
        body.put("datas", datas);
        return new JSONObject().fluentPut("body", body);
    }
}
