/*
 * Fetches tenant data from a remote tenant service over RPC and logs the sharding routing state
 * twice a day. getKeyList returns every tenant key, and qryAllTenantInfo pages through tenant
 * records to build a map from upper-cased tenant key to creation time in milliseconds, leaving out
 * keys the caller already holds. The two cron jobs log ShardingPreparedStatement.vipKeyMap and
 * allKeySet at 04:00 and 22:00. The bean exists only when weaver.shardingspare.enabled is "true".
 */
package com.zalmevel.shardingspare.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemoteTenantService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.shardingsphere.shardingjdbc.jdbc.core.statement.ShardingPreparedStatement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("ShardingRemoteTenantService")
@ConditionalOnProperty(prefix = "weaver", name = "shardingspare.enabled", havingValue = "true", matchIfMissing = false)
public class ShardingRemoteTenantService {
    
    @RpcReference
    protected RemoteTenantService remoteTenantService;

    public static List<String> list;

    private final Logger logger = LoggerFactory.getLogger(ShardingRemoteTenantService.class);

    /**
     * Returns an empty list when no RPC reference was injected, so callers get no keys instead of
     * an exception.
     */
    public List<String> getKeyList() {
        List<String> keyList = new ArrayList<>();
        if(remoteTenantService != null) {
            // 调用远程接口
            keyList = remoteTenantService.qryAllTenantKey();
            logger.info("remoteTenantService keyList===>{}", keyList.size());
        }else {
            logger.error("remoteTenantService is null!!!");
        }        
        return keyList;
    }

    /**
     * 获得所有的企业以及他们的创建时间
     */
    public HashMap<String, Long> qryAllTenantInfo(HashMap<String, String> vipKeyMap) {
        HashMap<String, Long> resultMap = new HashMap<>();
        // Requests one record on page 1 only to read totalCount from the response body.
        JSONObject jsonObject = remoteTenantService.qryAllTenantInfoWithPage(1L, 1L);
        HashMap<String, Object> hashMap = (HashMap<String, Object>) jsonObject.get("body");
        Long totalCount =(Long) hashMap.get("totalCount");
        // Page count for pages of 1000: 2500 records gives 2500/1000 + 1 = 3 pages, and exactly
        // 2000 also gives 3, so the last request can return an empty page.
        int size = (int) (totalCount/1000 + 1);
        for(int i=1; i<= size; i++) {
            JSONObject pageJson = remoteTenantService.qryAllTenantInfoWithPage(1000l, (long)i);
            HashMap<String, Object> dataMap = (HashMap<String, Object>) pageJson.get("body");
            // This local list hides the static field of the same name.
            ArrayList<JSONObject> list = (ArrayList<JSONObject>) dataMap.get("datas");
            for(JSONObject jb : list) {
                Iterator keys= jb.keySet().iterator();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Each record maps tenant keys to dates. Keys found upper-cased in vipKeyMap
                    // are skipped, so vipKeyMap must not be null, and a key repeated across
                    // records keeps the last date read.
                    if(vipKeyMap.get(key.toUpperCase()) == null) {
                        Date date = jb.getDate(key);
                        long time = date.getTime();
                        resultMap.put(key.toUpperCase(), time);
                    }
                }
            }
        }
        return resultMap;
    }



    /**
     * 定时打印日志
     */
    @Scheduled(cron = "0 0 4 * * ?")
    public void printShardingRuleAM() {
        // Runs at 04:00 every day.
        logger.info("printShardingRuleAM111--->{}", ShardingPreparedStatement.vipKeyMap);
        logger.info("printShardingRuleAM222--->{}", ShardingPreparedStatement.allKeySet);
    }
    @Scheduled(cron = "0 0 22 * * ?")
    public void printShardingRulePM() {
        logger.info("printShardingRulePM111--->{}", ShardingPreparedStatement.vipKeyMap);
        logger.info("printShardingRulePM222--->{}", ShardingPreparedStatement.allKeySet);
    }
}
