/*
 * Bundles what one paper export needs: the paper, its sections and section-question links,
 * questions with options, catalogues, pictures, and exam area data with its details.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.entity.ExaminationCatalogue;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class PaperExportDto {
    /**
     * The lists start empty, so export code can append to them without a null check.
     */
    private List<QuestionExportDto> questionList = new ArrayList<>();
    private ExaminationPaper paper;
    private List<ExaminationTopic> topicList = new ArrayList<>();
    private List<ExaminationTopicQuestion> topicQuestionList = new ArrayList<>();
    private List<Catalogue> catalogueList = new ArrayList<>();
    private List<PicDto> picList = new ArrayList<>();
    private List<ExaminationCatalogue> examinationCatalogues = new ArrayList<>();
    private ExamArea examArea;
    /**
     * Unlike the lists above, this field starts null until it is set.
     */
    private List<ExamAreaDetail> examAreaDetails;
}
