-- Tables of the exam service (MariaDB / MySQL). Column names follow MyBatis-Plus camelCase -> snake_case.

CREATE TABLE IF NOT EXISTS `t_address_channel` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT,
  `name` VARCHAR(255),
  `address` VARCHAR(255),
  `image` VARCHAR(255),
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `creator_id` BIGINT,
  `is_deleted` TINYINT NOT NULL DEFAULT 0,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `catalogue` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `name` VARCHAR(255),
  `code` VARCHAR(255),
  `subject_code` VARCHAR(255),
  `level` INT,
  `p_id` BIGINT,
  `path` VARCHAR(255),
  `path_code` VARCHAR(255),
  `sort` INT,
  `remarks` VARCHAR(255),
  `creator_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_certificate` (
  `id` BIGINT NOT NULL,
  `certificate_name` VARCHAR(255),
  `certification_nuit` VARCHAR(255),
  `image` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_certificate_user` (
  `id` BIGINT NOT NULL,
  `certificate_id` BIGINT,
  `user_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_clbum` (
  `id` BIGINT NOT NULL,
  `clbum_name` VARCHAR(255),
  `user_id` BIGINT,
  `code` VARCHAR(255),
  `clbum_count` INT,
  `specialty_id` BIGINT,
  `leader_id` BIGINT,
  `grade_id` BIGINT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  `sync_source` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_clbum_head_teacher` (
  `id` BIGINT NOT NULL,
  `clbum_id` BIGINT,
  `head_teacher_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_email_manager` (
  `id` BIGINT NOT NULL,
  `email_name` VARCHAR(255),
  `email_password` VARCHAR(255),
  `nickname` VARCHAR(255),
  `host_name` VARCHAR(255),
  `prefix_title` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam` (
  `id` BIGINT NOT NULL,
  `title` VARCHAR(255),
  `exam_duration` INT,
  `passed_score` DECIMAL(10,2),
  `gross_score` DECIMAL(10,2),
  `max_count` INT,
  `start_time` DATETIME,
  `end_time` DATETIME,
  `examination_paper_id` BIGINT,
  `enable` TINYINT(1),
  `note` TEXT,
  `late_time` INT,
  `early_submission_time` INT,
  `count_down` INT,
  `description` TEXT,
  `read_description_time` INT,
  `read_paper_time` INT,
  `logo` VARCHAR(255),
  `marking_end_time` DATETIME,
  `marking_mode` INT,
  `is_chaos` TINYINT(1),
  `is_score_sensitive` TINYINT(1),
  `is_push` TINYINT(1),
  `send_channel` VARCHAR(255),
  `user_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  `clbum_ids` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_area` (
  `id` BIGINT NOT NULL,
  `exam_name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_area_detail` (
  `id` BIGINT NOT NULL,
  `exam_area_id` BIGINT,
  `subject_code` VARCHAR(255),
  `level` VARCHAR(255),
  `start_point` DECIMAL(10,2),
  `critical_upper_limit` DECIMAL(10,2),
  `critical_lower_limit` DECIMAL(10,2),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_area_school` (
  `id` BIGINT NOT NULL,
  `exam_area_id` BIGINT,
  `school_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_area_subject` (
  `id` BIGINT NOT NULL,
  `exam_area_id` BIGINT,
  `subject_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_clbum` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `clbum_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_info` (
  `id` BIGINT NOT NULL,
  `exam_job_id` BIGINT,
  `exam_job_name` VARCHAR(255),
  `school_code` VARCHAR(64),
  `school_name` VARCHAR(255),
  `exam_id` BIGINT,
  `exam_name` VARCHAR(255),
  `subject_id` BIGINT,
  `subject_name` VARCHAR(255),
  `paper_id` BIGINT,
  `paper_name` VARCHAR(255),
  `grade_id` BIGINT,
  `grade_name` VARCHAR(255),
  `specialty_id` BIGINT,
  `specialty_name` VARCHAR(255),
  `clbum_id` BIGINT,
  `clbum_name` VARCHAR(255),
  `user_id` BIGINT,
  `real_name` VARCHAR(255),
  `student_code` VARCHAR(64),
  `study_code` VARCHAR(64),
  `id_no` VARCHAR(64),
  `mobile` VARCHAR(32),
  `objective_score` INT,
  `subjective_score` INT,
  `user_score` INT,
  `start_time` DATETIME,
  `end_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_qu_answer` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `user_id` BIGINT,
  `question_id` BIGINT,
  `question_type` VARCHAR(2),
  `answer_id` VARCHAR(255),
  `answer_content` TEXT,
  `is_right` TINYINT,
  `point` DECIMAL(10,2),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_question` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `question_id` BIGINT,
  `score` DECIMAL(10,2),
  `sort` INT,
  `type` VARCHAR(2),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_repo` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `repo_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exam_student_teacher_mapping` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `user_id` BIGINT,
  `stu_id` BIGINT,
  `clbum_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_catalogue` (
  `id` BIGINT NOT NULL,
  `subject_code` VARCHAR(255),
  `parent_id` BIGINT,
  `path` VARCHAR(255),
  `name` VARCHAR(255),
  `code` VARCHAR(255),
  `level` INT,
  `sort` INT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `creator_id` BIGINT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_paper` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(255),
  `examination_catalogue_id` BIGINT,
  `subject_code` VARCHAR(255),
  `grade_id` BIGINT,
  `exam_area_id` BIGINT,
  `exam_start_time` DATETIME,
  `exam_end_time` DATETIME,
  `exam_minute_duration` INT,
  `submit_status` INT,
  `submit_time` DATETIME,
  `approve_status` INT,
  `approve_time` DATETIME,
  `reject_reason` TEXT,
  `export_way` INT,
  `creator_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_paper_approve` (
  `id` BIGINT NOT NULL,
  `paper_id` BIGINT,
  `applicant_user` BIGINT,
  `submit_time` DATETIME,
  `approve_user` BIGINT,
  `approve_status` INT,
  `approve_time` DATETIME,
  `reject_reason` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_paper_html` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `content` TEXT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_exam_id` (`exam_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_topic` (
  `id` BIGINT NOT NULL,
  `examination_paper_id` BIGINT,
  `name` VARCHAR(255),
  `des` VARCHAR(255),
  `sort` INT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `examination_topic_question` (
  `id` BIGINT NOT NULL,
  `examination_topic_id` BIGINT,
  `question_id` BIGINT,
  `point` DECIMAL(10,2),
  `sort` INT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise` (
  `id` BIGINT NOT NULL,
  `catalogue_id` BIGINT,
  `name` VARCHAR(255),
  `subject_code` VARCHAR(255),
  `start_time` DATETIME,
  `end_time` DATETIME,
  `creator_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_catalogue` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(255),
  `code` VARCHAR(255),
  `subject_code` VARCHAR(255),
  `parent_id` BIGINT,
  `path` VARCHAR(255),
  `level` INT,
  `sort` INT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_clbum` (
  `id` BIGINT NOT NULL,
  `exercise_id` BIGINT,
  `clbum_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_question` (
  `id` BIGINT NOT NULL,
  `exercise_id` BIGINT,
  `question_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_record` (
  `id` BIGINT NOT NULL,
  `exercise_id` BIGINT,
  `user_id` BIGINT,
  `repeat_number` INT,
  `answer_process` TEXT,
  `right_num` INT,
  `error_num` INT,
  `completed` TINYINT(1),
  `start_time` DATETIME,
  `end_time` DATETIME,
  `creator_id` BIGINT,
  `is_deleted` TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_record_detail` (
  `id` BIGINT NOT NULL,
  `exercise_id` BIGINT,
  `user_id` BIGINT,
  `repeat_number` INT,
  `qu_id` BIGINT,
  `answer` TEXT,
  `right` TINYINT(1),
  `time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_record_detail_history` (
  `id` BIGINT NOT NULL,
  `source_id` BIGINT,
  `exercise_id` BIGINT,
  `user_id` BIGINT,
  `repeat_number` INT,
  `qu_id` BIGINT,
  `answer` TEXT,
  `right` TINYINT(1),
  `time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_record_history` (
  `id` BIGINT NOT NULL,
  `source_id` BIGINT,
  `exercise_id` BIGINT,
  `user_id` BIGINT,
  `repeat_number` INT,
  `answer_process` TEXT,
  `right_num` INT,
  `error_num` INT,
  `completed` TINYINT(1),
  `start_time` DATETIME,
  `end_time` DATETIME,
  `creator_id` BIGINT,
  `is_deleted` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_exercise_student` (
  `id` BIGINT NOT NULL,
  `exercise_id` BIGINT,
  `user_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_grade` (
  `id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `remark` VARCHAR(255),
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_knowledge_points` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(255),
  `subject_id` BIGINT,
  `specialty_id` BIGINT,
  `grade_id` BIGINT,
  `term_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_login_log` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `user_name` VARCHAR(255),
  `login_ip` VARCHAR(255),
  `user_agent` VARCHAR(255),
  `login_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_manual_score` (
  `id` BIGINT NOT NULL,
  `exam_qu_answer_id` BIGINT,
  `score` DECIMAL(10,2),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_menu` (
  `id` BIGINT NOT NULL,
  `parent_id` BIGINT,
  `name` VARCHAR(255),
  `code` VARCHAR(255),
  `permission` VARCHAR(255),
  `path` VARCHAR(255),
  `level` INT,
  `is_create` TINYINT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_message_config` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `send_channel` VARCHAR(255),
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_type` (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_message_log` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `type` VARCHAR(255),
  `send_channel` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_notice` (
  `id` BIGINT NOT NULL,
  `title` VARCHAR(255),
  `image` VARCHAR(255),
  `content` TEXT,
  `type` INT,
  `user_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_notice_clbum` (
  `id` BIGINT NOT NULL,
  `notice_id` BIGINT,
  `clbum_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_notice_click` (
  `id` BIGINT NOT NULL,
  `notice_id` BIGINT,
  `user_id` BIGINT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_notice_id_user_id` (`notice_id`, `user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_opt_log` (
  `id` BIGINT NOT NULL,
  `title` VARCHAR(255),
  `business_type` VARCHAR(32),
  `request_url` VARCHAR(255),
  `request_method` VARCHAR(255),
  `request_param` TEXT,
  `request_ip` VARCHAR(255),
  `user_agent` VARCHAR(255),
  `status` INT,
  `error_msg` TEXT,
  `opt_user_id` BIGINT,
  `opt_user_name` VARCHAR(255),
  `opt_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_option` (
  `id` BIGINT NOT NULL,
  `qu_id` BIGINT,
  `content` TEXT,
  `image` VARCHAR(255),
  `is_right` TINYINT,
  `sort` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_post` (
  `id` BIGINT NOT NULL,
  `post_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_question` (
  `id` BIGINT NOT NULL,
  `repo_id` BIGINT,
  `code` VARCHAR(255),
  `qu_type` VARCHAR(255),
  `difficulty` INT,
  `mastery_level` INT,
  `belong` INT,
  `content` TEXT,
  `image` VARCHAR(255),
  `analysis` TEXT,
  `is_combination` TINYINT(1) DEFAULT 0,
  `main_combination_id` BIGINT,
  `weight_distribution` BIGINT,
  `source` INT,
  `approve_status` INT,
  `reject_reason` TEXT,
  `user_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_question_feedback` (
  `id` BIGINT NOT NULL,
  `question_id` BIGINT,
  `content` TEXT,
  `deal` TINYINT(1) DEFAULT 0,
  `deal_status` INT,
  `deal_info` TEXT,
  `deal_time` DATETIME,
  `deal_user_id` BIGINT,
  `creator_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_question_type` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `description` TEXT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_type` (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_role` (
  `id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_role_menu` (
  `id` BIGINT NOT NULL,
  `role_id` BIGINT,
  `menu_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_school` (
  `id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `address` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_sensitive_words` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_specialty` (
  `id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `remark` VARCHAR(255),
  `status` TINYINT(1) DEFAULT 1,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `staff` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `subject_id` VARCHAR(100),
  `staff_type` VARCHAR(100),
  `teacher_type` VARCHAR(100),
  `staff_no` VARCHAR(100),
  `nation` VARCHAR(100),
  `politics` VARCHAR(100),
  `employee_time` DATETIME,
  `job_time` DATETIME,
  `teaching_subject` VARCHAR(100),
  `teaching_age` INT,
  `if_full_time` TINYINT(1),
  `if_part_time` TINYINT(1),
  `if_professional` TINYINT(1),
  `if_core` TINYINT(1),
  `if_double` TINYINT(1),
  `if_outstanding` TINYINT(1),
  `if_foreign` TINYINT(1),
  `if_trainee` TINYINT(1),
  `unit_name` VARCHAR(100),
  `duty` VARCHAR(100),
  `work_time` DATETIME,
  `contract_situation` VARCHAR(100),
  `contract_start` DATETIME,
  `contract_end` DATETIME,
  `remark` VARCHAR(100),
  `employ_type` VARCHAR(100),
  `employ_date` DATETIME,
  `specialty` VARCHAR(100),
  `if_professional_foregoer` TINYINT(1),
  `professional_foregoer_year` INT,
  `if_professional_leader` TINYINT(1),
  `professional_leader_year` INT,
  `if_teaching_manager` TINYINT(1),
  `if_all_time` TINYINT(1),
  `full_duty` VARCHAR(100),
  `post_function` VARCHAR(100),
  `post_year` INT,
  `teaching_manager_year` INT,
  `if_student_manager` TINYINT(1),
  `student_manager_year` INT,
  `if_psychological_counselor` TINYINT(1),
  `if_enroll_manager` TINYINT(1),
  `enroll_manager_year` INT,
  `if_supervisor` TINYINT(1),
  `work_hour` INT,
  `source` VARCHAR(100),
  `company_work_year` INT,
  `work_day` INT,
  `work_experience` VARCHAR(100),
  `charge_work` VARCHAR(100),
  `has_teacher_certification` TINYINT(1),
  `teacher_certification_type` VARCHAR(100),
  `professional_title_type` VARCHAR(100),
  `obtain_duty_date` VARCHAR(100),
  `duty_level` VARCHAR(100),
  `professional_duty` VARCHAR(100),
  `education` VARCHAR(100),
  `degree` VARCHAR(100),
  `graduate_date` VARCHAR(100),
  `graduate_school` VARCHAR(100),
  `graducate_specialty` VARCHAR(100),
  `graduate_certificate` VARCHAR(100),
  `highest_education` VARCHAR(100),
  `highest_degree` VARCHAR(100),
  `highest_graduate_date` DATETIME,
  `highest_graduate_school` VARCHAR(100),
  `highest_graducate_specialty` VARCHAR(100),
  `highest_duty_level` VARCHAR(100),
  `highest_certificate` VARCHAR(100),
  `duty_certificate_level` VARCHAR(100),
  `duty_name` VARCHAR(100),
  `duty_certificate` VARCHAR(100),
  `issue_unit` VARCHAR(100),
  `issue_date` DATETIME,
  `qulification_certificate_level` VARCHAR(100),
  `qulification_certificate_name` VARCHAR(100),
  `qulification_certificate_issue_unit` VARCHAR(100),
  `qulification_certificate_issue_date` DATETIME,
  `qulification_certificate` VARCHAR(100),
  `base_salary` DECIMAL(10,2),
  `phase` VARCHAR(100),
  `post_salary` DECIMAL(10,2),
  `grade_salary` DECIMAL(10,2),
  `ten_salary` DECIMAL(10,2),
  `country_allowance` DECIMAL(10,2),
  `country_subsidy` DECIMAL(10,2),
  `town_subsidy` DECIMAL(10,2),
  `subsidy` DECIMAL(10,2),
  `teaching_age_subsidy` DECIMAL(10,2),
  `only_fee` DECIMAL(10,2),
  `seventy_performance` DECIMAL(10,2),
  `special_subsidy` DECIMAL(10,2),
  `special_teacher_subsidy` DECIMAL(10,2),
  `total_salary` DECIMAL(10,2),
  `current_unit_name` VARCHAR(100),
  `current_unit_code` VARCHAR(100),
  `if_school_audit_pass` VARCHAR(100),
  `retire_duty` VARCHAR(100),
  `retire_level` VARCHAR(100),
  `retire_date` VARCHAR(100),
  `retire_base_salary` VARCHAR(100),
  `retire_subsidy` VARCHAR(100),
  `retire_total` VARCHAR(100),
  `province_special` TINYINT(1),
  `if_research` TINYINT(1),
  `unique_flag` VARCHAR(100),
  `if_student_leader` TINYINT(1),
  `yn_data_key` VARCHAR(100),
  `dimission_time` DATETIME,
  `dep_id` BIGINT,
  `org_id` BIGINT,
  `evaluate_total_score` DECIMAL(10,2),
  `teacher_type_dct_id` VARCHAR(100),
  `creator_id` BIGINT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `sync_source` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `student` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `student_code` VARCHAR(100),
  `study_code` VARCHAR(100),
  `spell` VARCHAR(100),
  `certificate_type` VARCHAR(100),
  `country` VARCHAR(100),
  `compatriot` VARCHAR(100),
  `marital_status` VARCHAR(100),
  `nation` VARCHAR(100),
  `recruit_type` VARCHAR(100),
  `entry_type` VARCHAR(100),
  `english_name` VARCHAR(100),
  `belong_police_station` VARCHAR(100),
  `cate` VARCHAR(100),
  `study_way` VARCHAR(100),
  `study_style` VARCHAR(100),
  `state` VARCHAR(100),
  `railway_range` VARCHAR(100),
  `if_trailing_children` TINYINT(1),
  `cultivate_model` VARCHAR(100),
  `student_type` VARCHAR(100),
  `administrative_grade_id` BIGINT,
  `administrative_specialty_id` BIGINT,
  `administrative_clbum_id` BIGINT,
  `school_grade_id` BIGINT,
  `school_specialty_id` BIGINT,
  `school_clbum_id` BIGINT,
  `province_id` BIGINT,
  `province_name` VARCHAR(100),
  `city_id` BIGINT,
  `city_name` VARCHAR(100),
  `county_id` BIGINT,
  `county_name` VARCHAR(100),
  `register_addr` VARCHAR(100),
  `birth_place_code` VARCHAR(100),
  `native_place_code` VARCHAR(100),
  `education_form` VARCHAR(100),
  `education_school_code` VARCHAR(100),
  `outside_place` VARCHAR(100),
  `home_addr` VARCHAR(100),
  `post_code` VARCHAR(100),
  `home_phone` VARCHAR(100),
  `member_user_id` BIGINT,
  `member_name` VARCHAR(100),
  `member_relationship` VARCHAR(100),
  `member_guardian` TINYINT(1),
  `member_birthday` VARCHAR(100),
  `member_certification_type` VARCHAR(100),
  `member_id_no` VARCHAR(100),
  `member_nation` VARCHAR(100),
  `member_politics_status` VARCHAR(100),
  `member_mobile` VARCHAR(100),
  `member_health` VARCHAR(100),
  `member_work_unit` VARCHAR(100),
  `member_job` VARCHAR(100),
  `member_name2` VARCHAR(100),
  `member_relationship2` VARCHAR(100),
  `member_guardian2` TINYINT(1),
  `member_birthday2` VARCHAR(100),
  `member_certification_type2` VARCHAR(100),
  `member_id_no2` VARCHAR(100),
  `member_nation2` VARCHAR(100),
  `member_politics_status2` VARCHAR(100),
  `member_mobile2` VARCHAR(100),
  `member_health2` VARCHAR(100),
  `member_work_unit2` VARCHAR(100),
  `member_job2` VARCHAR(100),
  `email` VARCHAR(100),
  `source_place_code` VARCHAR(100),
  `register_place_code` VARCHAR(100),
  `native_province_id` BIGINT,
  `native_province_name` VARCHAR(100),
  `native_city_id` BIGINT,
  `native_city_name` VARCHAR(100),
  `native_county_id` BIGINT,
  `native_county_name` VARCHAR(100),
  `birth_province_id` BIGINT,
  `birth_province_name` VARCHAR(100),
  `birth_city_id` BIGINT,
  `birth_city_name` VARCHAR(100),
  `birth_county_id` BIGINT,
  `birth_county_name` VARCHAR(100),
  `register_properties` VARCHAR(100),
  `register_addr_type` VARCHAR(100),
  `study_date` VARCHAR(100),
  `education_system` VARCHAR(100),
  `politics_status` VARCHAR(100),
  `health` VARCHAR(100),
  `student_resource` VARCHAR(100),
  `recruit` VARCHAR(100),
  `if_pool` TINYINT(1),
  `recruit_way` VARCHAR(100),
  `candidate_number` VARCHAR(100),
  `examinee_number` VARCHAR(100),
  `total_score` VARCHAR(100),
  `other_contact` VARCHAR(100),
  `exported` INT,
  `graduate_school` VARCHAR(100),
  `speciality` VARCHAR(100),
  `past_history` VARCHAR(100),
  `physical_examination` VARCHAR(100),
  `class_type` VARCHAR(100),
  `student_source_type` VARCHAR(100),
  `graduationed` TINYINT(1),
  `graduated_time` DATETIME,
  `yn_data_key` VARCHAR(100),
  `zk_score` VARCHAR(100),
  `pool_type` VARCHAR(100),
  `default_order` INT,
  `issue_credential` TINYINT(1),
  `evaluate_total_score` DECIMAL(10,2),
  `student_type_id` INT,
  `student_info_status` VARCHAR(100),
  `creator_id` BIGINT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `sync_source` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `student_parent` (
  `id` BIGINT NOT NULL,
  `student_id` BIGINT,
  `user_id` BIGINT,
  `name` VARCHAR(255),
  `relation` VARCHAR(255),
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_subject` (
  `id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `status` TINYINT(1) DEFAULT 1,
  `term_id` BIGINT,
  `exercise_number` INT,
  `paper_count` INT,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_subject_specialty_mapping` (
  `id` BIGINT NOT NULL,
  `subject_id` BIGINT,
  `specialty_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_sys_param` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `value` VARCHAR(255),
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_type` (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_term` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(255),
  `code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_third_config` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `app_id` VARCHAR(255),
  `app_secret` VARCHAR(255),
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_type` (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_upload_file_type` (
  `id` BIGINT NOT NULL,
  `type` VARCHAR(255),
  `suffix` VARCHAR(255),
  `status` TINYINT(1),
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_suffix` (`suffix`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user` (
  `id` BIGINT NOT NULL,
  `user_name` VARCHAR(255),
  `password` VARCHAR(255),
  `real_name` VARCHAR(255),
  `sex` VARCHAR(255),
  `mobile` VARCHAR(255),
  `id_no` VARCHAR(255),
  `email` VARCHAR(255),
  `avatar` VARCHAR(255),
  `role_id` BIGINT,
  `clbum_id` BIGINT,
  `school_id` BIGINT,
  `status` INT,
  `effective_time` DATETIME,
  `wx_open_id` VARCHAR(255),
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_book` (
  `id` BIGINT NOT NULL,
  `exam_id` BIGINT,
  `user_id` BIGINT,
  `qu_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_daily_login_duration` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_exams_score` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `exam_id` BIGINT,
  `user_score` DECIMAL(10,2),
  `count` INT,
  `state` INT,
  `is_attend` TINYINT(1),
  `reset_count_reason` VARCHAR(255),
  `start_time` DATETIME,
  `limit_time` DATETIME,
  `user_time` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_exercise_review` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `exercise_id` BIGINT,
  `date` DATE,
  `total_count` INT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_id_exercise_id_date` (`user_id`, `exercise_id`, `date`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_message` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `type` VARCHAR(255),
  `content` TEXT,
  `is_read` TINYINT DEFAULT 0,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_notice` (
  `id` BIGINT NOT NULL,
  `notice_id` BIGINT,
  `user_id` BIGINT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_notice_id_user_id` (`notice_id`, `user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_post` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `post_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_role` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `role_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_user_wrong_review` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `wrong_id` BIGINT,
  `date` VARCHAR(10),
  `total_count` INT,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_id_wrong_id_date` (`user_id`, `wrong_id`, `date`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `t_wrong_question_book` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT,
  `question_id` BIGINT,
  `repo_id` BIGINT,
  `subject_code` VARCHAR(255),
  `type` INT,
  `relation_id` BIGINT,
  `is_collect` TINYINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `twoway_detail_table` (
  `id` BIGINT NOT NULL,
  `subject_id` BIGINT,
  `specialty_id` BIGINT,
  `grade_id` BIGINT,
  `term_id` BIGINT,
  `type` INT,
  `serial` INT,
  `exam_key` VARCHAR(255),
  `required` VARCHAR(255),
  `textbook_name` VARCHAR(255),
  `chapter_module` VARCHAR(255),
  `single_choice_question` INT,
  `multiple_choice_question` INT,
  `fill_question` INT,
  `judgement_question` INT,
  `answer_question` INT,
  `combination_question` INT,
  `total` INT,
  `enable` TINYINT(1),
  `creator_id` BIGINT,
  `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
