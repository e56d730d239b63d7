package com.caltanex.exam.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A class of an exam as returned by ExamClbumMapper.listClbumFromExam.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExamClbumExtreme extends ExamClbum {
}
