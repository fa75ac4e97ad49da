-- Stand-in for a SQL Server 7 source server: the system tables of master and of one sample
-- database, pubs, as H2 schemas MASTER and PUBS (MODE=MSSQLServer), so that the bridge stand-in
-- (sun.jdbc.odbc.JdbcOdbcDriver) turns pubs..sysobjects into PUBS.sysobjects. Columns follow the
-- server's system tables in order and close in type (tinyint and bit columns are smallint, as H2's
-- tinyint is signed; syscomments.ctext is left NULL, the text is in syscomments.text). H2 runs
-- this script on every connection (INIT), so it only creates and fills what is missing.
CREATE SCHEMA IF NOT EXISTS MASTER;
CREATE SCHEMA IF NOT EXISTS PUBS;

-- master: the server's version as the ODBC driver reports it, the databases and the logins
CREATE TABLE IF NOT EXISTS MASTER.spt_server_info (attribute_id int NOT NULL,
  attribute_name varchar(60) NOT NULL, attribute_value varchar(255));
INSERT INTO MASTER.spt_server_info SELECT * FROM (VALUES (2, 'DBMS_VER', '07.00.0623'))
  WHERE NOT EXISTS (SELECT * FROM MASTER.spt_server_info);

CREATE TABLE IF NOT EXISTS MASTER.sysdatabases (name nvarchar(128) NOT NULL, dbid smallint NOT NULL,
  sid varbinary(85), mode smallint NOT NULL, status int NOT NULL, status2 int NOT NULL,
  crdate datetime NOT NULL, reserved datetime NOT NULL, category int NOT NULL,
  cmptlevel smallint NOT NULL, filename nvarchar(260) NOT NULL, suid smallint, version smallint);
INSERT INTO MASTER.sysdatabases SELECT * FROM (VALUES
  ('master', 1, X'01', 0, 24, 1090519040, '1998-11-13 03:00:00', '1900-01-01 00:00:00', 0, 70,
   'C:\MSSQL7\data\master.mdf', 1, 515),
  ('tempdb', 2, X'01', 0, 8, 1090519040, '2003-05-12 09:15:00', '1900-01-01 00:00:00', 0, 70,
   'C:\MSSQL7\data\tempdb.mdf', 1, 515),
  ('pubs', 5, X'01', 0, 12, 1090519040, '1998-11-13 03:10:00', '1900-01-01 00:00:00', 0, 70,
   'C:\MSSQL7\data\pubs.mdf', 1, 515))
  WHERE NOT EXISTS (SELECT * FROM MASTER.sysdatabases);

CREATE TABLE IF NOT EXISTS MASTER.syslogins (suid smallint, sid varbinary(85), status smallint,
  createdate datetime NOT NULL, updatedate datetime NOT NULL, accdate datetime NOT NULL,
  totcpu int, totio int, spacelimit int, timelimit int, resultlimit int, name nvarchar(128),
  dbname nvarchar(128), password nvarchar(128), language nvarchar(128), denylogin int,
  hasaccess int, isntname int, isntgroup int, isntuser int, sysadmin int, securityadmin int,
  serveradmin int, setupadmin int, processadmin int, diskadmin int, dbcreator int,
  loginname nvarchar(128));
INSERT INTO MASTER.syslogins SELECT * FROM (VALUES
  (1, X'01', 9, '1998-11-13 02:55:00', '1998-11-13 02:55:00', '1998-11-13 02:55:00', 0, 0, 0, 0, 0,
   'sa', 'master', NULL, 'us_english', 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 'sa'),
  (10, X'6A1F0B3C9D2E4F5A8B7C6D5E4F3A2B1C', 9, '2003-05-12 09:20:00', '2003-05-12 09:20:00',
   '2003-05-12 09:20:00', 0, 0, 0, 0, 0, 'ann', 'pubs', NULL, 'us_english', 0, 1, 0, 0, 0,
   0, 0, 0, 0, 0, 0, 0, 'ann'),
  (11, X'0C9B8A7F6E5D4C3B2A19F8E7D6C5B4A3', 9, '2003-05-12 09:21:00', '2003-05-12 09:21:00',
   '2003-05-12 09:21:00', 0, 0, 0, 0, 0, 'bob', 'pubs', NULL, 'us_english', 0, 1, 0, 0, 0,
   0, 0, 0, 0, 0, 0, 0, 'bob'))
  WHERE NOT EXISTS (SELECT * FROM MASTER.syslogins);

-- pubs: users ann and bob (logins ann, bob) in the role editors; dbo is sa
CREATE TABLE IF NOT EXISTS PUBS.sysusers (uid smallint NOT NULL, status smallint NOT NULL,
  name nvarchar(128) NOT NULL, sid varbinary(85), roles varbinary(2048), createdate datetime NOT NULL,
  updatedate datetime NOT NULL, altuid smallint, password varbinary(256), suid smallint,
  gid smallint, environ varchar(255), hasdbaccess int, islogin int, isntname int, isntgroup int,
  isntuser int, issqluser int, isaliased int, issqlrole int, isapprole int);
INSERT INTO PUBS.sysusers SELECT * FROM (VALUES
  (0, 0, 'public', NULL, X'00', '1998-11-13 03:10:00', '1998-11-13 03:10:00', 1, NULL, NULL, 0,
   NULL, 0, 0, 0, 0, 0, 0, 0, 1, 0),
  (1, 2, 'dbo', X'01', X'00', '1998-11-13 03:10:00', '1998-11-13 03:10:00', 0, NULL, 1, 0,
   NULL, 1, 1, 0, 0, 0, 1, 0, 0, 0),
  (2, 0, 'guest', X'00', X'00', '1998-11-13 03:10:00', '1998-11-13 03:10:00', 0, NULL, NULL, 0,
   NULL, 0, 0, 0, 0, 0, 1, 0, 0, 0),
  (5, 2, 'ann', X'6A1F0B3C9D2E4F5A8B7C6D5E4F3A2B1C', X'00', '2003-05-12 09:25:00',
   '2003-05-12 09:25:00', 0, NULL, 10, 0, NULL, 1, 1, 0, 0, 0, 1, 0, 0, 0),
  (6, 2, 'bob', X'0C9B8A7F6E5D4C3B2A19F8E7D6C5B4A3', X'00', '2003-05-12 09:26:00',
   '2003-05-12 09:26:00', 0, NULL, 11, 0, NULL, 1, 1, 0, 0, 0, 1, 0, 0, 0),
  (16400, 0, 'editors', NULL, X'00', '2003-05-12 09:24:00', '2003-05-12 09:24:00', 1, NULL, NULL,
   16400, NULL, 0, 0, 0, 0, 0, 0, 0, 1, 0))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysusers);

CREATE TABLE IF NOT EXISTS PUBS.sysmembers (memberuid smallint NOT NULL, groupuid smallint NOT NULL);
INSERT INTO PUBS.sysmembers SELECT * FROM (VALUES (5, 16400), (6, 16400))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysmembers);

-- Objects: tables publishers and titles with their keys, check, defaults and rule; a view, two
-- procedures (raise_prices executes get_titles) and an update trigger on titles.
CREATE TABLE IF NOT EXISTS PUBS.sysobjects (name nvarchar(128) NOT NULL, id int NOT NULL,
  xtype char(2) NOT NULL, uid smallint NOT NULL, info smallint NOT NULL, status int NOT NULL,
  base_schema_ver int NOT NULL, replinfo int NOT NULL, parent_obj int NOT NULL,
  crdate datetime NOT NULL, ftcatid smallint NOT NULL, schema_ver int NOT NULL,
  stats_schema_ver int NOT NULL, type char(2), userstat smallint, sysstat smallint,
  indexdel smallint, refdate datetime, version int, deltrig int, instrig int, updtrig int,
  seltrig int, category int, cache smallint);
INSERT INTO PUBS.sysobjects SELECT * FROM (VALUES
  ('publishers', 1001, 'U', 1, 0, 0, 0, 0, 0, '2003-05-12 09:30:00', 0, 0, 0, 'U', 1, 3, 0,
   '2003-05-12 09:30:00', 0, 0, 0, 0, 0, 0, 0),
  ('titles', 1002, 'U', 1, 0, 0, 0, 0, 0, '2003-05-12 09:31:00', 0, 0, 0, 'U', 1, 3, 0,
   '2003-05-12 09:31:00', 0, 0, 0, 1014, 0, 0, 0),
  ('PK_publishers', 1003, 'PK', 1, 0, 0, 0, 0, 1001, '2003-05-12 09:30:00', 0, 0, 0, 'K', 0, 0, 0,
   '2003-05-12 09:30:00', 0, 0, 0, 0, 0, 0, 0),
  ('PK_titles', 1004, 'PK', 1, 0, 0, 0, 0, 1002, '2003-05-12 09:31:00', 0, 0, 0, 'K', 0, 0, 0,
   '2003-05-12 09:31:00', 0, 0, 0, 0, 0, 0, 0),
  ('UQ_titles_title', 1005, 'UQ', 1, 0, 0, 0, 0, 1002, '2003-05-12 09:31:00', 0, 0, 0, 'K', 0, 0, 0,
   '2003-05-12 09:31:00', 0, 0, 0, 0, 0, 0, 0),
  ('FK_titles_pub_id', 1006, 'F', 1, 0, 0, 0, 0, 1002, '2003-05-12 09:31:00', 0, 0, 0, 'F', 0, 0, 0,
   '2003-05-12 09:31:00', 0, 0, 0, 0, 0, 0, 0),
  ('CK_titles_price', 1007, 'C', 1, 0, 0, 0, 0, 1002, '2003-05-12 09:31:00', 0, 0, 0, 'C', 0, 0, 0,
   '2003-05-12 09:31:00', 0, 0, 0, 0, 0, 0, 0),
  ('DF_publishers_country', 1008, 'D', 1, 0, 0, 0, 0, 1001, '2003-05-12 09:30:00', 0, 0, 0, 'D', 0,
   6, 0, '2003-05-12 09:30:00', 0, 0, 0, 0, 0, 0, 0),
  ('today', 1009, 'D', 1, 0, 0, 0, 0, 0, '2003-05-12 09:29:00', 0, 0, 0, 'D', 0, 6, 0,
   '2003-05-12 09:29:00', 0, 0, 0, 0, 0, 0, 0),
  ('ytd_rule', 1010, 'R', 1, 0, 0, 0, 0, 0, '2003-05-12 09:29:00', 0, 0, 0, 'R', 0, 7, 0,
   '2003-05-12 09:29:00', 0, 0, 0, 0, 0, 0, 0),
  ('titleview', 1011, 'V', 1, 0, 0, 0, 0, 0, '2003-05-12 09:32:00', 0, 0, 0, 'V', 0, 2, 0,
   '2003-05-12 09:32:00', 0, 0, 0, 0, 0, 0, 0),
  ('get_titles', 1012, 'P', 1, 0, 0, 0, 0, 0, '2003-05-12 09:33:00', 0, 0, 0, 'P', 0, 4, 0,
   '2003-05-12 09:33:00', 0, 0, 0, 0, 0, 0, 0),
  ('raise_prices', 1013, 'P', 1, 0, 0, 0, 0, 0, '2003-05-12 09:34:00', 0, 0, 0, 'P', 0, 4, 0,
   '2003-05-12 09:34:00', 0, 0, 0, 0, 0, 0, 0),
  ('titles_price_upd', 1014, 'TR', 1, 0, 0, 0, 0, 1002, '2003-05-12 09:35:00', 0, 0, 0, 'TR', 0, 8,
   0, '2003-05-12 09:35:00', 0, 0, 0, 0, 0, 0, 0))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysobjects);

-- Types used by the columns, and the user type tid (varchar(6) NOT NULL)
CREATE TABLE IF NOT EXISTS PUBS.systypes (name nvarchar(128) NOT NULL, xtype smallint NOT NULL,
  status smallint NOT NULL, xusertype smallint NOT NULL, length smallint NOT NULL,
  xprec smallint NOT NULL, xscale smallint NOT NULL, tdefault int NOT NULL, domain int NOT NULL,
  uid smallint NOT NULL, reserved smallint NOT NULL, usertype smallint, variable smallint,
  allownulls smallint, type smallint, printfmt varchar(255), prec smallint, scale smallint);
INSERT INTO PUBS.systypes SELECT * FROM (VALUES
  ('image', 34, 0, 34, 16, 0, 0, 0, 0, 1, 0, 20, 0, 1, 34, NULL, NULL, NULL),
  ('int', 56, 0, 56, 4, 10, 0, 0, 0, 1, 0, 7, 0, 1, 56, NULL, 10, 0),
  ('money', 60, 0, 60, 8, 19, 4, 0, 0, 1, 0, 11, 0, 1, 60, NULL, 19, 4),
  ('datetime', 61, 0, 61, 8, 23, 3, 0, 0, 1, 0, 12, 0, 1, 61, NULL, 23, 3),
  ('varchar', 167, 0, 167, 8000, 0, 0, 0, 0, 1, 0, 2, 1, 1, 39, NULL, 8000, NULL),
  ('char', 175, 0, 175, 8000, 0, 0, 0, 0, 1, 0, 1, 0, 1, 47, NULL, 8000, NULL),
  ('tid', 167, 0, 258, 6, 0, 0, 0, 0, 1, 0, 101, 1, 0, 39, NULL, 6, NULL))
  WHERE NOT EXISTS (SELECT * FROM PUBS.systypes);

-- publishers(pub_id char(4) PK, pub_name varchar(40) NOT NULL, city varchar(20),
--   country varchar(30) DEFAULT ('USA'));
-- titles(title_id tid PK, title varchar(80) UNIQUE, pub_id char(4) REFERENCES publishers,
--   price money CHECK, ytd_sales int (rule ytd_rule), pubdate datetime (default today), cover image)
CREATE TABLE IF NOT EXISTS PUBS.syscolumns (name nvarchar(128) NOT NULL, id int NOT NULL,
  xtype smallint NOT NULL, typestat smallint NOT NULL, xusertype smallint NOT NULL,
  length smallint NOT NULL, xprec smallint NOT NULL, xscale smallint NOT NULL, colid smallint NOT NULL,
  xoffset smallint NOT NULL, bitpos smallint NOT NULL, reserved smallint NOT NULL,
  colstat smallint NOT NULL, cdefault int NOT NULL, domain int NOT NULL, number smallint NOT NULL,
  colorder smallint NOT NULL, autoval varbinary(255), "OFFSET" smallint NOT NULL, status smallint,
  type smallint, usertype smallint, printfmt varchar(255), prec smallint, scale int,
  iscomputed int, isoutparam int, isnullable int);
INSERT INTO PUBS.syscolumns SELECT * FROM (VALUES
  ('pub_id', 1001, 175, 0, 175, 4, 0, 0, 1, 2, 0, 0, 0, 0, 0, 0, 1, NULL, 2, 0, 47, 1, NULL, 4, NULL, 0, 0, 0),
  ('pub_name', 1001, 167, 0, 167, 40, 0, 0, 2, -1, 0, 0, 0, 0, 0, 0, 2, NULL, -1, 0, 39, 2, NULL, 40, NULL, 0, 0, 0),
  ('city', 1001, 167, 0, 167, 20, 0, 0, 3, -2, 0, 0, 0, 0, 0, 0, 3, NULL, -2, 8, 39, 2, NULL, 20, NULL, 0, 0, 1),
  ('country', 1001, 167, 0, 167, 30, 0, 0, 4, -3, 0, 0, 0, 1008, 0, 0, 4, NULL, -3, 8, 39, 2, NULL, 30, NULL, 0, 0, 1),
  ('title_id', 1002, 167, 0, 258, 6, 0, 0, 1, -1, 0, 0, 0, 0, 0, 0, 1, NULL, -1, 0, 39, 101, NULL, 6, NULL, 0, 0, 0),
  ('title', 1002, 167, 0, 167, 80, 0, 0, 2, -2, 0, 0, 0, 0, 0, 0, 2, NULL, -2, 0, 39, 2, NULL, 80, NULL, 0, 0, 0),
  ('pub_id', 1002, 175, 0, 175, 4, 0, 0, 3, 2, 0, 0, 0, 0, 0, 0, 3, NULL, 2, 8, 47, 1, NULL, 4, NULL, 0, 0, 1),
  ('price', 1002, 60, 0, 60, 8, 19, 4, 4, 6, 0, 0, 0, 0, 0, 0, 4, NULL, 6, 8, 60, 11, NULL, 19, 4, 0, 0, 1),
  ('ytd_sales', 1002, 56, 0, 56, 4, 10, 0, 5, 14, 0, 0, 0, 0, 1010, 0, 5, NULL, 14, 8, 56, 7, NULL, 10, 0, 0, 0, 1),
  ('pubdate', 1002, 61, 0, 61, 8, 23, 3, 6, 18, 0, 0, 0, 1009, 0, 0, 6, NULL, 18, 0, 61, 12, NULL, 23, 3, 0, 0, 0),
  ('cover', 1002, 34, 0, 34, 16, 0, 0, 7, -3, 0, 0, 0, 0, 0, 0, 7, NULL, -3, 8, 34, 20, NULL, 16, NULL, 0, 0, 1))
  WHERE NOT EXISTS (SELECT * FROM PUBS.syscolumns);

-- Clustered primary keys (status 2066), the unique constraint (4098), the index titles_pubind and
-- the text/image row (indid 255) of titles
CREATE TABLE IF NOT EXISTS PUBS.sysindexes (id int NOT NULL, status int NOT NULL,
  first binary(6) NOT NULL, indid smallint NOT NULL, root binary(6) NOT NULL,
  minlen smallint NOT NULL, keycnt smallint NOT NULL, groupid smallint NOT NULL, dpages int NOT NULL,
  reserved int NOT NULL, used int NOT NULL, rowcnt binary(8) NOT NULL, rowmodctr int NOT NULL,
  soid smallint NOT NULL, csid smallint NOT NULL, xmaxlen smallint NOT NULL, maxirow smallint NOT NULL,
  origfillfactor smallint NOT NULL, statversion smallint NOT NULL, reserved2 int NOT NULL,
  firstiam binary(6) NOT NULL, impid smallint NOT NULL, lockflags smallint NOT NULL,
  pgmodctr int NOT NULL, keys varbinary(816), name nvarchar(128) NOT NULL, statblob image,
  maxlen int NOT NULL, "ROWS" int NOT NULL);
INSERT INTO PUBS.sysindexes SELECT * FROM (VALUES
  (1001, 2066, X'900000000100', 1, X'900000000100', 8, 1, 1, 1, 2, 2, X'0300000000000000', 0, 0, 0,
   101, 13, 0, 0, 0, X'910000000100', 0, 0, 0, NULL, 'PK_publishers', NULL, 8000, 3),
  (1002, 2066, X'980000000100', 1, X'980000000100', 30, 1, 1, 1, 2, 2, X'0400000000000000', 0, 0, 0,
   172, 15, 0, 0, 0, X'990000000100', 0, 0, 0, NULL, 'PK_titles', NULL, 8000, 4),
  (1002, 4098, X'A00000000100', 2, X'A00000000100', 4, 2, 1, 1, 2, 2, X'0400000000000000', 0, 0, 0,
   95, 95, 0, 0, 0, X'A10000000100', 0, 0, 0, NULL, 'UQ_titles_title', NULL, 8000, 4),
  (1002, 0, X'A80000000100', 3, X'A80000000100', 10, 2, 1, 1, 2, 2, X'0400000000000000', 0, 0, 0,
   19, 19, 0, 0, 0, X'A90000000100', 0, 0, 0, NULL, 'titles_pubind', NULL, 8000, 4),
  (1002, 0, X'B00000000100', 255, X'B00000000100', 0, 0, 1, 0, 1, 1, X'0000000000000000', 0, 0, 0,
   0, 0, 0, 0, 0, X'B10000000100', 0, 0, 0, NULL, 'ttitles', NULL, 8000, 0))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysindexes);

CREATE TABLE IF NOT EXISTS PUBS.sysindexkeys (id int NOT NULL, indid smallint NOT NULL,
  colid smallint NOT NULL, keyno smallint NOT NULL);
INSERT INTO PUBS.sysindexkeys SELECT * FROM (VALUES (1001, 1, 1, 1), (1002, 1, 1, 1), (1002, 2, 2, 1),
  (1002, 3, 3, 1))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysindexkeys);

CREATE TABLE IF NOT EXISTS PUBS.sysreferences (constid int NOT NULL, fkeyid int NOT NULL,
  rkeyid int NOT NULL, rkeyindid smallint NOT NULL, keycnt smallint NOT NULL,
  forkeys varbinary(32) NOT NULL, refkeys varbinary(32) NOT NULL, fkeydbid smallint,
  rkeydbid smallint, fkey1 smallint, fkey2 smallint, fkey3 smallint, fkey4 smallint,
  fkey5 smallint, fkey6 smallint, fkey7 smallint, fkey8 smallint, fkey9 smallint, fkey10 smallint,
  fkey11 smallint, fkey12 smallint, fkey13 smallint, fkey14 smallint, fkey15 smallint,
  fkey16 smallint, rkey1 smallint, rkey2 smallint, rkey3 smallint, rkey4 smallint, rkey5 smallint,
  rkey6 smallint, rkey7 smallint, rkey8 smallint, rkey9 smallint, rkey10 smallint, rkey11 smallint,
  rkey12 smallint, rkey13 smallint, rkey14 smallint, rkey15 smallint, rkey16 smallint);
INSERT INTO PUBS.sysreferences SELECT * FROM (VALUES (1006, 1002, 1001, 1, 1, X'0300', X'0100', 0, 0,
  3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysreferences);

CREATE TABLE IF NOT EXISTS PUBS.sysforeignkeys (constid int NOT NULL, fkeyid int NOT NULL,
  rkeyid int NOT NULL, fkey smallint NOT NULL, rkey smallint NOT NULL, keyno smallint NOT NULL);
INSERT INTO PUBS.sysforeignkeys SELECT * FROM (VALUES (1006, 1002, 1001, 3, 1, 1))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysforeignkeys);

-- status: 1 primary key, 2 unique, 3 foreign key, 4 check, 5 default; +16 column, +32 table level
CREATE TABLE IF NOT EXISTS PUBS.sysconstraints (constid int NOT NULL, id int NOT NULL,
  colid smallint NOT NULL, spare1 smallint NOT NULL, status int NOT NULL, actions int NOT NULL,
  error int NOT NULL);
INSERT INTO PUBS.sysconstraints SELECT * FROM (VALUES (1003, 1001, 0, 0, 33, 0, 0),
  (1004, 1002, 0, 0, 33, 0, 0), (1005, 1002, 0, 0, 34, 0, 0), (1006, 1002, 0, 0, 35, 0, 0),
  (1007, 1002, 4, 0, 20, 0, 0), (1008, 1001, 4, 0, 21, 0, 0))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysconstraints);

CREATE TABLE IF NOT EXISTS PUBS.syscomments (id int NOT NULL, number smallint NOT NULL,
  colid smallint NOT NULL, status smallint NOT NULL, ctext varbinary(8000), texttype smallint,
  language smallint, encrypted smallint NOT NULL, compressed smallint NOT NULL, text nvarchar(4000));
INSERT INTO PUBS.syscomments SELECT * FROM (VALUES
  (1007, 0, 1, 0, NULL, 0, 0, 0, 0, '([price] >= 0)'),
  (1008, 0, 1, 0, NULL, 0, 0, 0, 0, '(''USA'')'),
  (1009, 0, 1, 0, NULL, 0, 0, 0, 0, 'CREATE DEFAULT today AS getdate()'),
  (1010, 0, 1, 0, NULL, 0, 0, 0, 0, 'CREATE RULE ytd_rule AS @sales >= 0'),
  (1011, 0, 1, 0, NULL, 0, 0, 0, 0, 'CREATE VIEW titleview
AS
SELECT t.title_id, t.title, p.pub_name, t.price, t.pubdate
FROM titles t, publishers p
WHERE t.pub_id = p.pub_id
'),
  (1012, 1, 1, 0, NULL, 0, 0, 0, 0, 'CREATE PROCEDURE get_titles @pub_id char(4)
AS
SELECT title_id, title, price
FROM titles
WHERE pub_id = @pub_id
ORDER BY title
'),
  (1013, 1, 1, 0, NULL, 0, 0, 0, 0, 'CREATE PROCEDURE raise_prices @pub_id char(4), @percent int = 10
AS
UPDATE titles
SET price = price * (100 + @percent) / 100
WHERE pub_id = @pub_id
EXEC get_titles @pub_id
'),
  (1014, 0, 1, 0, NULL, 0, 0, 0, 0, 'CREATE TRIGGER titles_price_upd ON titles
FOR UPDATE
AS
IF UPDATE(price)
BEGIN
    IF EXISTS (SELECT * FROM inserted WHERE price > 100)
    BEGIN
        RAISERROR (''A price may not exceed 100.'', 16, 1)
        ROLLBACK TRANSACTION
    END
END
'))
  WHERE NOT EXISTS (SELECT * FROM PUBS.syscomments);

-- Grants (action 193 SELECT, 197 UPDATE, 224 EXECUTE; protecttype 204 with grant option, 205 grant)
CREATE TABLE IF NOT EXISTS PUBS.sysprotects (id int NOT NULL, uid smallint NOT NULL,
  action smallint NOT NULL, protecttype smallint NOT NULL, columns varbinary(4000),
  grantor smallint NOT NULL);
INSERT INTO PUBS.sysprotects SELECT * FROM (VALUES (1001, 5, 193, 204, X'01', 1),
  (1002, 16400, 193, 205, X'01', 1), (1002, 16400, 197, 205, X'01', 1), (1011, 0, 193, 205, X'01', 1),
  (1012, 16400, 224, 205, NULL, 1))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysprotects);

CREATE TABLE IF NOT EXISTS PUBS.syspermissions (id int NOT NULL, grantee smallint NOT NULL,
  grantor smallint NOT NULL, actadd smallint NOT NULL, actmod smallint NOT NULL,
  seladd varbinary(4000), selmod varbinary(4000), updadd varbinary(4000), updmod varbinary(4000),
  refadd varbinary(4000), refmod varbinary(4000));
INSERT INTO PUBS.syspermissions SELECT * FROM (VALUES (1001, 5, 1, 1, 1, NULL, NULL, NULL, NULL, NULL, NULL),
  (1002, 16400, 1, 3, 0, NULL, NULL, NULL, NULL, NULL, NULL),
  (1011, 0, 1, 1, 0, NULL, NULL, NULL, NULL, NULL, NULL),
  (1012, 16400, 1, 32, 0, NULL, NULL, NULL, NULL, NULL, NULL))
  WHERE NOT EXISTS (SELECT * FROM PUBS.syspermissions);

-- size in 8 KB pages
CREATE TABLE IF NOT EXISTS PUBS.sysfiles (fileid smallint NOT NULL, groupid smallint NOT NULL,
  size int NOT NULL, maxsize int NOT NULL, growth int NOT NULL, status int NOT NULL, perf int NOT NULL,
  name nchar(128) NOT NULL, filename nchar(260) NOT NULL);
INSERT INTO PUBS.sysfiles SELECT * FROM (VALUES
  (1, 1, 128, -1, 10, 1081346, 0, 'pubs', 'C:\MSSQL7\data\pubs.mdf'),
  (2, 0, 96, -1, 10, 1081410, 0, 'pubs_log', 'C:\MSSQL7\data\pubs_log.ldf'))
  WHERE NOT EXISTS (SELECT * FROM PUBS.sysfiles);

-- master is listed as a database too: its own catalog tables are kept empty
CREATE TABLE IF NOT EXISTS MASTER.sysusers AS SELECT * FROM PUBS.sysusers WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysmembers AS SELECT * FROM PUBS.sysmembers WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysobjects AS SELECT * FROM PUBS.sysobjects WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.systypes AS SELECT * FROM PUBS.systypes WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.syscolumns AS SELECT * FROM PUBS.syscolumns WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysindexes AS SELECT * FROM PUBS.sysindexes WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysindexkeys AS SELECT * FROM PUBS.sysindexkeys WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysreferences AS SELECT * FROM PUBS.sysreferences WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysforeignkeys AS SELECT * FROM PUBS.sysforeignkeys WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysconstraints AS SELECT * FROM PUBS.sysconstraints WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.syscomments AS SELECT * FROM PUBS.syscomments WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysprotects AS SELECT * FROM PUBS.sysprotects WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.syspermissions AS SELECT * FROM PUBS.syspermissions WITH NO DATA;
CREATE TABLE IF NOT EXISTS MASTER.sysfiles AS SELECT * FROM PUBS.sysfiles WITH NO DATA;
