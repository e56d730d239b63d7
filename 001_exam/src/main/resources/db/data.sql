-- Seed rows a first user needs (idempotent). Users: admin / admin123 (role admin, every menu),
-- teacher1 / admin123 (role teacher) and student1 / admin123 (role student); the teacher and student roles get their menus below.
INSERT IGNORE INTO t_school (id) VALUES (1);
INSERT IGNORE INTO t_role (id, code) VALUES (1, 'student'), (2, 'teacher'), (3, 'admin'), (4, 'parent'), (5, 'super');
INSERT IGNORE INTO t_user (id, user_name, password, real_name, role_id, school_id, status) VALUES
  (1, 'admin', '$2a$10$bmE1aV7JtGGVmnL1mEOxNuE75cNuYXOALex1xuQylkf4hjZxWjFE6', '管理员', 3, 1, 1),
  (2, 'teacher1', '$2a$10$bmE1aV7JtGGVmnL1mEOxNuE75cNuYXOALex1xuQylkf4hjZxWjFE6', '教师一', 2, 1, 1),
  (3, 'student1', '$2a$10$bmE1aV7JtGGVmnL1mEOxNuE75cNuYXOALex1xuQylkf4hjZxWjFE6', '学生一', 1, 1, 1);
INSERT IGNORE INTO t_user_role (id, user_id, role_id) VALUES (1, 1, 3), (2, 2, 2), (3, 3, 1);
-- one menu per permission code used in @PreAuthorize
INSERT IGNORE INTO t_menu (id, name, code, permission, level, is_create) VALUES
  (1001, 'address-channel-add', 'address-channel-add', 'address-channel-add', 1, 0),
  (1002, 'address-channel-delete', 'address-channel-delete', 'address-channel-delete', 1, 0),
  (1003, 'address-channel-page', 'address-channel-page', 'address-channel-page', 1, 0),
  (1004, 'address-channel-update', 'address-channel-update', 'address-channel-update', 1, 0),
  (1005, 'exams-add', 'exams-add', 'exams-add', 1, 0),
  (1006, 'exams-analyse-analyseIntroduce', 'exams-analyse-analyseIntroduce', 'exams-analyse-analyseIntroduce', 1, 0),
  (1007, 'exams-analyse-reportByClbum', 'exams-analyse-reportByClbum', 'exams-analyse-reportByClbum', 1, 0),
  (1008, 'exams-analyse-reportBySpecialty', 'exams-analyse-reportBySpecialty', 'exams-analyse-reportBySpecialty', 1, 0),
  (1009, 'exams-analyse-studentRankByClbum', 'exams-analyse-studentRankByClbum', 'exams-analyse-studentRankByClbum', 1, 0),
  (1010, 'exams-analyse-totalBySubject', 'exams-analyse-totalBySubject', 'exams-analyse-totalBySubject', 1, 0),
  (1011, 'exams-cheat', 'exams-cheat', 'exams-cheat', 1, 0),
  (1012, 'exams-clbum', 'exams-clbum', 'exams-clbum', 1, 0),
  (1013, 'exams-collect', 'exams-collect', 'exams-collect', 1, 0),
  (1014, 'exams-delete', 'exams-delete', 'exams-delete', 1, 0),
  (1015, 'exams-detail', 'exams-detail', 'exams-detail', 1, 0),
  (1016, 'exams-full-answer', 'exams-full-answer', 'exams-full-answer', 1, 0),
  (1017, 'exams-hand-exam', 'exams-hand-exam', 'exams-hand-exam', 1, 0),
  (1018, 'exams-index', 'exams-index', 'exams-index', 1, 0),
  (1019, 'exams-my-exam', 'exams-my-exam', 'exams-my-exam', 1, 0),
  (1020, 'exams-my-exam-list', 'exams-my-exam-list', 'exams-my-exam-list', 1, 0),
  (1021, 'exams-ongoing-exam', 'exams-ongoing-exam', 'exams-ongoing-exam', 1, 0),
  (1022, 'exams-paging', 'exams-paging', 'exams-paging', 1, 0),
  (1023, 'exams-question-list', 'exams-question-list', 'exams-question-list', 1, 0),
  (1024, 'exams-question-single', 'exams-question-single', 'exams-question-single', 1, 0),
  (1025, 'exams-question-single-list', 'exams-question-single-list', 'exams-question-single-list', 1, 0),
  (1026, 'exams-start', 'exams-start', 'exams-start', 1, 0),
  (1027, 'exams-update', 'exams-update', 'exams-update', 1, 0),
  (1028, 'file-type-changeStatus', 'file-type-changeStatus', 'file-type-changeStatus', 1, 0),
  (1029, 'file-type-create', 'file-type-create', 'file-type-create', 1, 0),
  (1030, 'file-type-delete', 'file-type-delete', 'file-type-delete', 1, 0),
  (1031, 'file-type-groupByType', 'file-type-groupByType', 'file-type-groupByType', 1, 0),
  (1032, 'file-type-page', 'file-type-page', 'file-type-page', 1, 0),
  (1033, 'file-type-update', 'file-type-update', 'file-type-update', 1, 0),
  (1034, 'post-add', 'post-add', 'post-add', 1, 0),
  (1035, 'post-delete', 'post-delete', 'post-delete', 1, 0),
  (1036, 'post-page', 'post-page', 'post-page', 1, 0),
  (1037, 'post-selectOne', 'post-selectOne', 'post-selectOne', 1, 0),
  (1038, 'post-update', 'post-update', 'post-update', 1, 0),
  (1039, 'question-feedback-add', 'question-feedback-add', 'question-feedback-add', 1, 0),
  (1040, 'question-feedback-deal', 'question-feedback-deal', 'question-feedback-deal', 1, 0),
  (1041, 'question-feedback-delete', 'question-feedback-delete', 'question-feedback-delete', 1, 0),
  (1042, 'question-feedback-getByQuestion', 'question-feedback-getByQuestion', 'question-feedback-getByQuestion', 1, 0),
  (1043, 'question-feedback-myPage', 'question-feedback-myPage', 'question-feedback-myPage', 1, 0),
  (1044, 'question-feedback-update', 'question-feedback-update', 'question-feedback-update', 1, 0),
  (1045, 'question-person-add', 'question-person-add', 'question-person-add', 1, 0),
  (1046, 'question-person-batch-delete', 'question-person-batch-delete', 'question-person-batch-delete', 1, 0),
  (1047, 'question-type-add', 'question-type-add', 'question-type-add', 1, 0),
  (1048, 'question-type-delete', 'question-type-delete', 'question-type-delete', 1, 0),
  (1049, 'question-type-listAll', 'question-type-listAll', 'question-type-listAll', 1, 0),
  (1050, 'question-type-selectOne', 'question-type-selectOne', 'question-type-selectOne', 1, 0),
  (1051, 'question-type-update', 'question-type-update', 'question-type-update', 1, 0),
  (1052, 'questions-add', 'questions-add', 'questions-add', 1, 0),
  (1053, 'questions-approve', 'questions-approve', 'questions-approve', 1, 0),
  (1054, 'questions-approve-detail', 'questions-approve-detail', 'questions-approve-detail', 1, 0),
  (1055, 'questions-approve-update', 'questions-approve-update', 'questions-approve-update', 1, 0),
  (1056, 'questions-batch-delete', 'questions-batch-delete', 'questions-batch-delete', 1, 0),
  (1057, 'questions-batch-detail', 'questions-batch-detail', 'questions-batch-detail', 1, 0),
  (1058, 'questions-demoPaging', 'questions-demoPaging', 'questions-demoPaging', 1, 0),
  (1059, 'questions-detail', 'questions-detail', 'questions-detail', 1, 0),
  (1060, 'questions-feedback-update', 'questions-feedback-update', 'questions-feedback-update', 1, 0),
  (1061, 'questions-getAutoType', 'questions-getAutoType', 'questions-getAutoType', 1, 0),
  (1062, 'questions-getNumByCatalogue', 'questions-getNumByCatalogue', 'questions-getNumByCatalogue', 1, 0),
  (1063, 'questions-getTotalCount', 'questions-getTotalCount', 'questions-getTotalCount', 1, 0),
  (1064, 'questions-groupByType', 'questions-groupByType', 'questions-groupByType', 1, 0),
  (1065, 'questions-import', 'questions-import', 'questions-import', 1, 0),
  (1066, 'questions-paging', 'questions-paging', 'questions-paging', 1, 0),
  (1067, 'questions-person-detail', 'questions-person-detail', 'questions-person-detail', 1, 0),
  (1068, 'questions-person-import', 'questions-person-import', 'questions-person-import', 1, 0),
  (1069, 'questions-person-update', 'questions-person-update', 'questions-person-update', 1, 0),
  (1070, 'questions-personalBelongShare2School', 'questions-personalBelongShare2School', 'questions-personalBelongShare2School', 1, 0),
  (1071, 'questions-update', 'questions-update', 'questions-update', 1, 0),
  (1072, 'questions-updateOnlyContent', 'questions-updateOnlyContent', 'questions-updateOnlyContent', 1, 0),
  (1073, 'questions-uploadImageForUE', 'questions-uploadImageForUE', 'questions-uploadImageForUE', 1, 0),
  (1074, 'role-add', 'role-add', 'role-add', 1, 0),
  (1075, 'role-delete', 'role-delete', 'role-delete', 1, 0),
  (1076, 'role-detail', 'role-detail', 'role-detail', 1, 0),
  (1077, 'role-getMenu', 'role-getMenu', 'role-getMenu', 1, 0),
  (1078, 'role-page', 'role-page', 'role-page', 1, 0),
  (1079, 'role-update', 'role-update', 'role-update', 1, 0),
  (1080, 'role-updateRoleMenu', 'role-updateRoleMenu', 'role-updateRoleMenu', 1, 0),
  (1081, 'school-add', 'school-add', 'school-add', 1, 0),
  (1082, 'school-delete', 'school-delete', 'school-delete', 1, 0),
  (1083, 'school-detail', 'school-detail', 'school-detail', 1, 0),
  (1084, 'school-page', 'school-page', 'school-page', 1, 0),
  (1085, 'school-update', 'school-update', 'school-update', 1, 0),
  (1086, 'score-analyze', 'score-analyze', 'score-analyze', 1, 0),
  (1087, 'score-detail-paging', 'score-detail-paging', 'score-detail-paging', 1, 0),
  (1088, 'score-export', 'score-export', 'score-export', 1, 0),
  (1089, 'score-paging', 'score-paging', 'score-paging', 1, 0),
  (1090, 'sensitive-words-add', 'sensitive-words-add', 'sensitive-words-add', 1, 0),
  (1091, 'sensitive-words-delete', 'sensitive-words-delete', 'sensitive-words-delete', 1, 0),
  (1092, 'sensitive-words-importTxt', 'sensitive-words-importTxt', 'sensitive-words-importTxt', 1, 0),
  (1093, 'sensitive-words-page', 'sensitive-words-page', 'sensitive-words-page', 1, 0),
  (1094, 'sensitive-words-update', 'sensitive-words-update', 'sensitive-words-update', 1, 0),
  (1095, 'specialty-add', 'specialty-add', 'specialty-add', 1, 0),
  (1096, 'specialty-delete', 'specialty-delete', 'specialty-delete', 1, 0),
  (1097, 'specialty-exportSpecialty', 'specialty-exportSpecialty', 'specialty-exportSpecialty', 1, 0),
  (1098, 'specialty-importSpecialty', 'specialty-importSpecialty', 'specialty-importSpecialty', 1, 0),
  (1099, 'specialty-listAll', 'specialty-listAll', 'specialty-listAll', 1, 0),
  (1100, 'specialty-selectOne', 'specialty-selectOne', 'specialty-selectOne', 1, 0),
  (1101, 'specialty-syncGradeAndSpec', 'specialty-syncGradeAndSpec', 'specialty-syncGradeAndSpec', 1, 0),
  (1102, 'specialty-update', 'specialty-update', 'specialty-update', 1, 0),
  (1103, 'upload-get', 'upload-get', 'upload-get', 1, 0),
  (1104, 'upload-upload', 'upload-upload', 'upload-upload', 1, 0),
  (1105, 'user-message-delete', 'user-message-delete', 'user-message-delete', 1, 0),
  (1106, 'user-message-message-count', 'user-message-message-count', 'user-message-message-count', 1, 0),
  (1107, 'user-message-page', 'user-message-page', 'user-message-page', 1, 0),
  (1108, 'user-message-read', 'user-message-read', 'user-message-read', 1, 0),
  (1109, 'user-wrong-review-add', 'user-wrong-review-add', 'user-wrong-review-add', 1, 0),
  (1110, 'wrong-question-book-add', 'wrong-question-book-add', 'wrong-question-book-add', 1, 0),
  (1111, 'wrong-question-book-addBatch', 'wrong-question-book-addBatch', 'wrong-question-book-addBatch', 1, 0),
  (1112, 'wrong-question-book-delete', 'wrong-question-book-delete', 'wrong-question-book-delete', 1, 0),
  (1113, 'wrong-question-book-detailByExam', 'wrong-question-book-detailByExam', 'wrong-question-book-detailByExam', 1, 0),
  (1114, 'wrong-question-book-detailByExercise', 'wrong-question-book-detailByExercise', 'wrong-question-book-detailByExercise', 1, 0),
  (1115, 'wrong-question-book-detailByKnowledge', 'wrong-question-book-detailByKnowledge', 'wrong-question-book-detailByKnowledge', 1, 0),
  (1116, 'wrong-question-book-exam-page', 'wrong-question-book-exam-page', 'wrong-question-book-exam-page', 1, 0),
  (1117, 'wrong-question-book-exercise-page', 'wrong-question-book-exercise-page', 'wrong-question-book-exercise-page', 1, 0),
  (1118, 'wrong-question-book-knowledge-page', 'wrong-question-book-knowledge-page', 'wrong-question-book-knowledge-page', 1, 0),
  (1119, 'wrong-question-book-update-collect', 'wrong-question-book-update-collect', 'wrong-question-book-update-collect', 1, 0),
  (1120, 'wrong-question-book-user-wrong-list', 'wrong-question-book-user-wrong-list', 'wrong-question-book-user-wrong-list', 1, 0);
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) SELECT id, 3, id FROM t_menu WHERE id BETWEEN 1001 AND 1120;
-- region server (stubs RegionServerStandIn) and this school's SM2 keys / code (ids 4001-4005)
INSERT IGNORE INTO t_sys_param (id, type, value) VALUES
  (4001, 'REGION_SERVE_IP', 'http://127.0.0.1:9102'),
  (4002, 'REGION_PUBLIC_KEY', '0454defbabf7f515da6a7972694141515ff9088ff7f414de38bb19fc491d79dfa6dd4a6473a54837e234ded4e87b7e23d9c3837b3aeac897133406fa9b2b201dab'),
  (4003, 'SCHOOL_PRIVATE_KEY', '89d221a537f7e10d726e36be0555c625bd1599bc0e7977e0c860db202af560dc'),
  (4004, 'SCHOOL_PUBLIC_KEY', '04c8197e7f6fe1b2640adc315dc70250acbb2f49d88825f1e3e38173a9c30b31b361dd131f5429407abcbbad35ea17303383e46d983ae0dbe4904f76c19d30f748'),
  (4005, 'SCHOOL_CODE', 'S001');
-- school 1, the seeded users' school, is the one SCHOOL_CODE names (the region knows S001 as 第一中学)
UPDATE t_school SET code = 'S001', name = '第一中学' WHERE id = 1 AND code IS NULL;
-- question bank (ids 3001-3099): question types, subject MAT with a catalogue down to two knowledge points,
-- the admin as a MAT teacher holding the posts qap (question approver) and expert, and the demo-mode question number
INSERT IGNORE INTO t_question_type (id, type, description) VALUES
  (3001, '01', '单选题'), (3002, '02', '多选题'), (3003, '03', '判断题'), (3004, '04', '简答题'), (3005, '05', '综合应用题');
INSERT IGNORE INTO t_subject (id, code, name) VALUES (3001, 'MAT', '数学');
INSERT IGNORE INTO catalogue (id, type, name, code, subject_code, level, p_id, path, path_code, sort) VALUES
  (3001, 'repo', '数学', 'MAT', 'MAT', 1, 0, '3001/', 'MAT', 1),
  (3002, 'repo', '函数', 'FUN', 'MAT', 2, 3001, '3001/3002/', 'MAT－FUN', 1),
  (3003, 'repo', '一次函数', 'LIN', 'MAT', 3, 3002, '3001/3002/3003/', 'MAT－FUN－LIN', 1),
  (3004, 'repo', '斜率', 'K001', 'MAT', 4, 3003, '3001/3002/3003/3004/', 'MAT－FUN－LIN－K001', 1),
  (3005, 'repo', '截距', 'K002', 'MAT', 4, 3003, '3001/3002/3003/3005/', 'MAT－FUN－LIN－K002', 2);
INSERT IGNORE INTO staff (id, user_id, subject_id) VALUES (3001, 1, '3001');
INSERT IGNORE INTO t_post (id, post_code) VALUES (3001, 'qap'), (3002, 'expert');
INSERT IGNORE INTO t_user_post (id, user_id, post_id) VALUES (3001, 1, 3001), (3002, 1, 3002);
INSERT IGNORE INTO t_sys_param (id, type, value) VALUES (3001, 'QUESTION_DEMO_NUMBER', '2');
-- wrong-question book and wrong review (ids 5001-5015): the student role gets all of it,
-- the teacher role the pages that take a student's userId
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) SELECT id + 3892, 1, id FROM t_menu WHERE id BETWEEN 1109 AND 1120;
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) VALUES (5013, 2, 1117), (5014, 2, 1118), (5015, 2, 1120);
-- WeChat sign-in (ids 11001-11099): the WX app that stubs WeChatStandIn knows, the login page its authorize link returns to
INSERT IGNORE INTO t_third_config (id, type, app_id, app_secret) VALUES (11001, 'WX', 'wxexam0001', 'wxexamsecret0001');
INSERT IGNORE INTO t_sys_param (id, type, value) VALUES (11001, 'LOGIN_URL', 'http://127.0.0.1:8080/login');
-- exams (ids 2001-2999): the teacher role sets exams and reads scores, the student role sits exams;
-- class 高一(1)班 with student1, and a MAT paper (single, multiple, true/false and short-answer question) to set exams from
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) SELECT id + 1000, 2, id FROM t_menu
  WHERE id IN (1005, 1006, 1007, 1008, 1009, 1010, 1012, 1014, 1015, 1018, 1022, 1027, 1086, 1087, 1088, 1089);
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) SELECT id + 1200, 1, id FROM t_menu
  WHERE id IN (1011, 1012, 1013, 1015, 1016, 1017, 1019, 1020, 1021, 1023, 1024, 1025, 1026);
INSERT IGNORE INTO t_clbum (id, clbum_name, code, leader_id) VALUES (2001, '高一(1)班', 'G1C1', 2);
INSERT IGNORE INTO student (id, user_id, study_code, administrative_clbum_id) VALUES (2001, 3, 'S2001', 2001);
UPDATE t_user SET clbum_id = 2001 WHERE id = 3 AND clbum_id IS NULL;
INSERT IGNORE INTO examination_paper (id, name, subject_code, submit_status, approve_status, creator_id) VALUES (2001, '一次函数单元测验', 'MAT', 1, 1, 2);
INSERT IGNORE INTO examination_topic (id, examination_paper_id, name, des, sort) VALUES
  (2001, 2001, '一、选择题', '每题10分', 1), (2002, 2001, '二、简答题', '共20分', 2);
INSERT IGNORE INTO t_question (id, repo_id, code, qu_type, content, analysis, is_combination, belong, approve_status, user_id) VALUES
  (2001, 3004, 'MAT2001', '01', '直线 y=2x+1 的斜率是', '一次项系数即斜率', 0, 2, 1, 2),
  (2002, 3004, 'MAT2002', '02', '下列函数中是一次函数的有', 'x 的次数为 1', 0, 2, 1, 2),
  (2003, 3005, 'MAT2003', '03', '直线 y=3x-2 的截距是 -2', '令 x=0 得 y=-2', 0, 2, 1, 2),
  (2004, 3005, 'MAT2004', '04', '说明一次函数图像的性质', NULL, 0, 2, 1, 2);
INSERT IGNORE INTO t_option (id, qu_id, content, is_right, sort) VALUES
  (2001, 2001, 'A.1', 0, 1), (2002, 2001, 'B.2', 1, 2), (2003, 2001, 'C.3', 0, 3),
  (2004, 2002, 'A.y=x', 1, 1), (2005, 2002, 'B.y=2x+3', 1, 2), (2006, 2002, 'C.y=x²', 0, 3), (2007, 2002, 'D.y=-x+1', 1, 4),
  (2008, 2003, '正确', 1, 1), (2009, 2003, '错误', 0, 2);
INSERT IGNORE INTO examination_topic_question (id, examination_topic_id, question_id, point, sort) VALUES
  (2001, 2001, 2001, 10, 1), (2002, 2001, 2002, 10, 2), (2003, 2001, 2003, 10, 3), (2004, 2002, 2004, 20, 1);
-- the mail account notices are sent from: the local SMTP server .ci/exam-servers starts (GreenMail on 127.0.0.1:3025)
INSERT IGNORE INTO t_email_manager (id, email_name, email_password, nickname, host_name, prefix_title) VALUES
  (6001, 'exam@school.local', 'examsecret', '考试系统', '127.0.0.1', '[考试]');
-- notices (ids 7001-7099): the teacher role reads its site messages (marking notices, question approval results);
-- t_message_config sets each notice type's channels (1 site message, 2 SMS, 3 mail), question notices by site message
INSERT IGNORE INTO t_role_menu (id, role_id, menu_id) SELECT id + 1000, 2, id FROM t_menu WHERE id BETWEEN 1105 AND 1108;
INSERT IGNORE INTO t_message_config (id, type, send_channel) VALUES (7001, 'QUESTION_APPROVE', '1'), (7002, 'QUESTION_FEEDBACK', '1');
