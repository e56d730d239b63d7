package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.vo.ClbumSimpleVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Teacher with the user account fields, as shown, added or updated.
 * id is the staff id; the user fields are copied onto the user.
 */
@Data
public class StaffAddDTO {
    private Long id;
    private Long userId;
    private String userName;
    private String realName;
    private String sex;
    private String idNo;
    private String mobile;
    private String email;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime effectiveTime;
    private String staffNo;
    private String subjectId;
    private List<Long> roleIds;
    private List<Long> postIds;
    private List<ClbumSimpleVO> clbumSimpleVOS;
}
