#!/usr/bin/env python3
"""Writes src/main/assets/history/today_history.db: the bundled today-in-history table (table day, the columns
DayEntity maps plus the row id DayDaoImpl reads) that DatabaseHolder copies on first use. date holds the month ("5月"),
summary the day ("3日"), note that day's events, one a line.
Usage: python3 tools/make_history_db.py"""
import os, sqlite3

DAYS = [
    # date, summary, note
    ('5月', '3日', '1990年 示例事件一\n2001年 示例事件二'),
    ('5月', '4日', '1985年 示例事件三'),
    ('1月', '1日', '2000年 示例事件四\n2010年 示例事件五'),
]

out = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src', 'main', 'assets', 'history',
                   'today_history.db')
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE day (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date TEXT, summary TEXT, note TEXT)')
db.executemany('INSERT INTO day (date, summary, note) VALUES (?, ?, ?)', DAYS)
db.execute('PRAGMA user_version = 1')
db.commit()
db.execute('VACUUM')
db.close()
print(out, os.path.getsize(out))
