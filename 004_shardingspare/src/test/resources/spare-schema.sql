-- Databases of the example host and the tests, made anew at each start. Masters spare_ds0, spare_ds1 (even request
-- ids on ds0, odd on ds1); their slaves spare_ds2, spare_ds3 are separate databases on the same server: spare_ds2's
-- marker table is a view of spare_ds0's (a slave in sync), spare_ds3's a table nothing copies to (a slave that lags).
DROP DATABASE IF EXISTS spare_ds0;
DROP DATABASE IF EXISTS spare_ds1;
DROP DATABASE IF EXISTS spare_ds2;
DROP DATABASE IF EXISTS spare_ds3;
CREATE DATABASE spare_ds0;
CREATE DATABASE spare_ds1;
CREATE DATABASE spare_ds2;
CREATE DATABASE spare_ds3;
CREATE TABLE spare_ds0.sharding_history_detail (table_name VARCHAR(64), table_key_str VARCHAR(64), module_name VARCHAR(64));
CREATE TABLE spare_ds0.sharding_history_spare (module_name VARCHAR(64) PRIMARY KEY, spare_time VARCHAR(16), spare_cache_time VARCHAR(16), migration_time VARCHAR(16));
CREATE TABLE spare_ds0.sharding_datasource (TABLE_NAME VARCHAR(64) PRIMARY KEY, tenant_key VARCHAR(20));
CREATE TABLE spare_ds0.wfc_requestbase (requestid BIGINT PRIMARY KEY, requestname VARCHAR(100), flowstatus INT, delete_type INT, create_time DATETIME, update_time DATETIME);
CREATE TABLE spare_ds0.wfc_requestbase_all LIKE spare_ds0.wfc_requestbase;
CREATE TABLE spare_ds0.wfc_operate_todo (id BIGINT PRIMARY KEY, requestid BIGINT, delete_type INT);
CREATE TABLE spare_ds1.sharding_history_detail LIKE spare_ds0.sharding_history_detail;
CREATE TABLE spare_ds1.sharding_history_spare LIKE spare_ds0.sharding_history_spare;
CREATE TABLE spare_ds1.sharding_datasource LIKE spare_ds0.sharding_datasource;
CREATE TABLE spare_ds1.wfc_requestbase LIKE spare_ds0.wfc_requestbase;
CREATE TABLE spare_ds1.wfc_requestbase_all LIKE spare_ds0.wfc_requestbase;
CREATE TABLE spare_ds1.wfc_operate_todo LIKE spare_ds0.wfc_operate_todo;
CREATE VIEW spare_ds2.sharding_datasource AS SELECT * FROM spare_ds0.sharding_datasource;
CREATE TABLE spare_ds3.sharding_datasource LIKE spare_ds0.sharding_datasource;
INSERT INTO spare_ds0.sharding_history_detail VALUES ('wfc_requestbase', 'requestid', 'flow');
INSERT INTO spare_ds0.sharding_history_spare VALUES ('flow', '1', '1', '02:30');
INSERT INTO spare_ds1.sharding_history_spare VALUES ('flow', '1', '1', '02:30');
INSERT INTO spare_ds0.wfc_requestbase VALUES (2, 'leave 2', 3, 0, NOW() - INTERVAL 2 YEAR, NOW() - INTERVAL 2 YEAR), (4, 'leave 4', 0, 0, NOW(), NOW());
INSERT INTO spare_ds1.wfc_requestbase VALUES (1, 'trip 1', 3, 0, NOW() - INTERVAL 2 YEAR, NOW() - INTERVAL 2 YEAR), (3, 'trip 3', 0, 0, NOW(), NOW());
