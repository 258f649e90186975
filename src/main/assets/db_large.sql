-- Cities (coordinates x10000, time zone in hours x100), built on first open (DataBaseManager).
CREATE TABLE city (CountryID INTEGER, Name TEXT, Longitude INTEGER, Latitude INTEGER, TimeZone INTEGER);
INSERT INTO city VALUES (241, 'New York', -740060, 407128, -500);
INSERT INTO city VALUES (241, 'Chicago', -876298, 418781, -600);
INSERT INTO city VALUES (241, 'Los Angeles', -1182437, 340522, -800);
