/*
 * Maps one row of t_opt_log, an audit record of a single request: where it came from, who sent it,
 * and whether it succeeded. The fields marked with ExcelExport carry the header text used for the
 * spreadsheet export.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import com.caltanex.exam.util.excel.ExcelExport;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_opt_log")
public class OptLog implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    /**
     * The header labels on these annotations are the only place the export column names are
     * defined.
     */
    @ExcelExport("事件类型")
    private String title;
    private String businessType;
    private String requestUrl;
    private String requestMethod;
    private String requestParam;
    @ExcelExport("主机地址")
    private String requestIp;
    private String userAgent;
    /**
     * Outcome of the operation as stored in the table; isSuccessDes gives a readable form of it
     * for export.
     */
    private Integer status;
    @ExcelExport("错误消息")
    private String errorMsg;
    private Long optUserId;
    @ExcelExport("用户名称")
    private String optUserName;
    @ExcelExport("操作时间")
    private LocalDateTime optTime;
    /**
     * Not a table column, so MyBatis-Plus neither reads nor writes it. It stays null on loaded
     * rows unless code sets it before export.
     */
    @TableField(exist = false)
    @ExcelExport("是否操作成功")
    private String isSuccessDes;
}
