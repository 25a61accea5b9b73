CREATE TABLE IF NOT EXISTS profile (
    userid VARCHAR(80) PRIMARY KEY,
    preferredlanguage VARCHAR(40),
    favoritecategory VARCHAR(40)
);
