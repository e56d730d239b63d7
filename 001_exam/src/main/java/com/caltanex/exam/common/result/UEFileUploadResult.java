package com.caltanex.exam.common.result;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Upload reply in the format the UEditor front end reads (state, url, title, original).
 */
@Data
@AllArgsConstructor
public class UEFileUploadResult {

    /**
     * Editor upload settings returned for action=config; the file travels in the "file" field.
     */
    public static final Map<String, Object> UeConfig = Map.of(
            "imageActionName", "uploadimage",
            "imageFieldName", "file",
            "imageMaxSize", 20971520,
            "imageAllowFiles", List.of(".png", ".jpg", ".jpeg", ".bmp", ".wmf"),
            "imageUrlPrefix", "",
            "fileActionName", "uploadfile",
            "fileFieldName", "file",
            "fileMaxSize", 20971520,
            "fileAllowFiles", List.of(".zip", ".pdf", ".doc", ".docx", ".txt", ".xlsx", ".pptx", ".xls"),
            "fileUrlPrefix", "");

    private String state;
    private String url;
    private String title;
    private String original;

    public static UEFileUploadResult ok(String url, String title, String original) {
        return new UEFileUploadResult("SUCCESS", url, title, original);
    }

    public static UEFileUploadResult error() {
        return new UEFileUploadResult("ERROR", null, null, null);
    }
}
