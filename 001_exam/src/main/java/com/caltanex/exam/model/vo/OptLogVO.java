package com.caltanex.exam.model.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.caltanex.exam.util.excel.ExcelExport;
import lombok.Data;

/**
 * @Description 后台操作日志表vo
 */
@Data
public class OptLogVO {

    /**
     * 事件类型
     */
    @ExcelExport(value = "事件类型")
    private String title;

    /**
     *操作ip
     */
    @ExcelExport(value = "主机地址")
    private String requestIp;

    /**
     *用户代理
     */
    @TableField(value = "user_agent")
    private String userAgent;

    /**
     *错误消息
     */
    @ExcelExport(value = "错误消息")
    private String errorMsg;

    /**
     *操作时间
     */
    @ExcelExport(value = "操作时间")
    private String optTime;

    /**
     *用户名称
     */
    @ExcelExport(value = "用户名称")
    private String optUserName;

    /**
     * 是否操作成功
     */
    @ExcelExport(value = "是否操作成功")
    private String isSuccessDes;

}
