#!/usr/bin/env python3
"""Writes src/main/res/raw/xg3.db: the bundled city list (table city_all, the columns CityEntity maps) that
CityDatabase copies on first use. A handful of cities; district holds "latitude,longitude" as the search screens read it.
Usage: python3 tools/make_city_db.py"""
import os, sqlite3

CITIES = [
    # name, code, province, city, district
    ('北京', '101010100', '北京', '北京', '39.904179,116.407387'),
    ('上海', '101020100', '上海', '上海', '31.230416,121.473701'),
    ('广州', '101280101', '广东', '广州', '23.129110,113.264385'),
    ('深圳', '101280601', '广东', '深圳', '22.543096,114.057865'),
    ('杭州', '101210101', '浙江', '杭州', '30.274084,120.155070'),
    ('南京', '101190101', '江苏', '南京', '32.060255,118.796877'),
    ('北海', '101301301', '广西', '北海', '21.481291,109.119254'),
]

out = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src', 'main', 'res', 'raw', 'xg3.db')
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE city_all (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, code TEXT NOT NULL, '
           'province TEXT NOT NULL, city TEXT NOT NULL, district TEXT NOT NULL)')
db.executemany('INSERT INTO city_all (name, code, province, city, district) VALUES (?, ?, ?, ?, ?)', CITIES)
db.execute('PRAGMA user_version = 1')
db.commit()
db.execute('VACUUM')
db.close()
print(out, os.path.getsize(out))
