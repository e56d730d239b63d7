/*
 * Describes one question a user got wrong: its id, type, knowledge point, content, difficulty and
 * how often it has been reviewed.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * <p>
 *  用户错题 错题详细vo
 * </p>
 * 
 */
@Data
public class ExamUserWrongVO 
{
	@Schema(name = "questionId", description = "问题id")
    private Long questionId;

	@Schema(name = "quType", description = "题型")
    private String quType;

	@Schema(name = "knowledgeName", description = "知识点名称")
    private String knowledgeName;

	@Schema(name = "content", description = "内容")
    private String content;

	/**
	 * Difficulty is a nullable Integer, so an unset value stays null rather than zero.
	 */
	@Schema(name = "difficulty", description = "难度")
    private Integer difficulty;

	@Schema(name = "reviewCount", description = "回顾次数")
    private Integer reviewCount;

}
