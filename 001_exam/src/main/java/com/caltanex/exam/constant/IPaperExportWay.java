package com.caltanex.exam.constant;

/**
 * @description: 试卷下载方式 1在线观看 2可下载pdf
 */
public interface IPaperExportWay {

    /**
     * 试卷导出方式 1 在线观看
     */
    int EXPORT_WAY_ONLINE = 1;

    /**
     * 试卷导出方式 2 可导出Pdf
     */
    int EXPORT_WAY_OFFLINE = 2;
}
