/*
 * Nested holder whose snake_case field names become the keys under default bean-to-JSON mapping,
 * placing scene_str inside action_info.scene.
 */
package com.caltanex.exam.model.dto.wx;

import lombok.Data;

@Data
public class QrCodeRep {
    private Integer expire_seconds;
    private String action_name;
    private ActionInfo action_info;



    @Data
    public static class ActionInfo {
        private Scene scene;
    }

    @Data
    public static class Scene {
        private String scene_str;
    }
}
