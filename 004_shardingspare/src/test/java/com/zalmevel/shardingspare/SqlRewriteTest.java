/*
 * Checks how FlowCheckUtil and AllCheckUtil rewrite one SELECT on wfc_requestbase to
 * wfc_requestbase_all according to the hint set in WeaverCommonContext. Setup runs once for the
 * class: it stores rows on ds1, lets checkRequestId set the request-ID cutoff from them, then
 * fixes spareTimeData. Each case clears the context and sets a single hint, so each case shows
 * that hint's effect alone.
 */
package com.zalmevel.shardingspare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.shardingspare.util.AllCheckUtil;
import com.zalmevel.shardingspare.util.FlowCheckUtil;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Map;

import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/** Which hints send a statement to the _all tables. Request 401 is archived, 399 still live; both are below the cutoff. */
@SpringBootTest(properties = "spare.scheduling=false")
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class SqlRewriteTest {

    private static final String LIVE = "select * from wfc_requestbase where requestid = ?";
    private static final String ALL = "select * from wfc_requestbase_all where requestid = ?";

    @Autowired
    FlowCheckUtil flow;

    @BeforeAll
    void archiveRequest401() {
        Timestamp old = Timestamp.valueOf(LocalDate.now().minusYears(3).atStartOfDay());
        new JdbcTemplate(ShardingSpareJobsTest.ds(1)).update("insert into wfc_requestbase_all values (401, 'archived', 3, 0, ?, ?)", old, old);
        new JdbcTemplate(ShardingSpareJobsTest.ds(1)).update("insert into wfc_requestbase values (399, 'live', 0, 0, ?, ?)", old, old);
        // Must follow the inserts, so the cutoff it computes takes 401 into account for the
        // requestId cases.
        flow.checkRequestId();
        // AllCheckUtil's createTime cases compare against this instant, one date on each side of
        // it.
        ShardingEnvironmentConstant.spareTimeData = Timestamp.valueOf("2020-01-01 00:00:00");
    }

    static void hint(String hint, String value) {
        // Clearing first keeps a hint from an earlier case from leaking into this one.
        WeaverCommonContext.clear();
        switch (hint) {
            case "spareType" -> WeaverCommonContext.setKeyWfcSpareType(value);
            case "dmlType" -> WeaverCommonContext.setContextWfcDMLSpareType(value);
            case "requestId" -> WeaverCommonContext.setKeyWfcRequestId(value);
            case "createTime" -> WeaverCommonContext.setKeyWfcCreateTime(value);
            case "tableMap" -> WeaverCommonContext.setContextSpareTableMap(Map.of(value, "requestid"));
            // "none" sets no hint, leaving the context cleared.
            default -> { }
        }
    }

    /**
     * With no hint, FlowCheckUtil.conversionSql goes to _all; an ID above the cutoff or an
     * unparsable time keeps the live table.
     */
    @ParameterizedTest(name = "{0} {1}: to _all {2}")
    @CsvSource({"spareType, 0, false", "spareType, 1, true", "requestId, 401, true", "requestId, 399, false",
            "requestId, 99999999, false", "createTime, 2000-01-01 00:00:00, true", "createTime, 2999-01-01 00:00:00, false",
            "createTime, not a date, false", "none, , true"})
    void flowConversionSql(String hint, String value, boolean toAll) {
        hint(hint, value);
        assertEquals(toAll ? ALL : LIVE, FlowCheckUtil.conversionSql(LIVE));
    }

    /**
     * For DML, a negative request ID and the absence of any hint both keep the live table.
     */
    @ParameterizedTest(name = "{0} {1}: to _all {2}")
    @CsvSource({"dmlType, 0, false", "dmlType, 1, true", "requestId, -1, false", "requestId, 401, true", "none, , false"})
    void flowConversionDMLSql(String hint, String value, boolean toAll) {
        hint(hint, value);
        assertEquals(toAll ? ALL : LIVE, FlowCheckUtil.conversionDMLSql(LIVE));
    }

    @ParameterizedTest(name = "{0} {1}: to _all {2}")
    @CsvSource({"spareType, 1, true", "tableMap, wfc_requestbase, true", "tableMap, hrm_resource, false",
            "createTime, 2019-06-01 00:00:00, true", "createTime, 2021-06-01 00:00:00, false", "none, , false"})
    void allCheckConversionSql(String hint, String value, boolean toAll) {
        hint(hint, value);
        assertEquals(toAll ? ALL : LIVE, AllCheckUtil.conversionSql(LIVE));
        // A match in the table map also sets spareType "1" in the context for later statements.
        if (hint.equals("tableMap")) {
            assertEquals("1", WeaverCommonContext.getCommonContext().getKeyWfcSpareType());
        }
    }

    @Test
    void autoReplaceRewritesOnlyNamesBoundedBySpaceOrCommaInOneCase() {
        // Only names ending at a space or comma, and written all lower or all upper case, are
        // rewritten. Mixed case and "(wfc_requestbase)" stay as they are. An already rewritten
        // name is followed by "_", so the third assert sees no change.
        String sql = "select * from wfc_requestbase a,wfc_requestbase b, WFC_REQUESTBASE c, Wfc_RequestBase d where exists (select 1 from(wfc_requestbase))";
        String expected = "select * from wfc_requestbase_all a,wfc_requestbase_all b, WFC_REQUESTBASE_ALL c, Wfc_RequestBase d where exists (select 1 from(wfc_requestbase))";
        assertEquals(expected, FlowCheckUtil.autoReplace(sql));
        assertEquals(expected, AllCheckUtil.autoReplace(sql, "wfc_requestbase"));
        assertEquals(expected, FlowCheckUtil.autoReplace(expected));
    }
}
