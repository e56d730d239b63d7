/*
 * Holds the outcome of a bind request as a success flag and a message.
 */
package com.caltanex.exam.model.vo.wx;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class BindResultVO {
    @Schema(name = "bindResult", description = "绑定结果(true or false)")
    private Boolean bindResult;
    @Schema(name = "resultMsg", description = "绑定结果信息")
    private String resultMsg;

    /**
     * A new instance already reports success, so a caller reporting failure must overwrite both
     * fields.
     */
    public BindResultVO() {
        bindResult = true;
        resultMsg = "绑定成功";
    }
}
