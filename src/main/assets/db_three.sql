-- Cities (coordinates x10000, time zone in hours x100), built on first open (DataBaseManager).
CREATE TABLE city (CountryID INTEGER, Name TEXT, Longitude INTEGER, Latitude INTEGER, TimeZone INTEGER);
INSERT INTO city VALUES (190, 'Makkah', 398262, 214225, 300);
INSERT INTO city VALUES (190, 'Madinah', 395692, 245247, 300);
INSERT INTO city VALUES (190, 'Riyadh', 466753, 247136, 300);
