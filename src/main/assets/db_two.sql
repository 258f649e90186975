-- Cities (coordinates x10000, time zone in hours x100), built on first open (DataBaseManager).
CREATE TABLE city (CountryID INTEGER, Name TEXT, Longitude INTEGER, Latitude INTEGER, TimeZone INTEGER);
INSERT INTO city VALUES (150, 'Karachi', 670011, 248607, 500);
INSERT INTO city VALUES (150, 'Lahore', 743587, 315204, 500);
INSERT INTO city VALUES (150, 'Islamabad', 730479, 336844, 500);
