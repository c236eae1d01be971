[playlist]
NumberOfEntries=2
File1=http://127.0.0.1:8094/radio/jazz-128.mp3
Title1=ASA Jazz (128k)
Length1=-1
File2=http://127.0.0.1:8094/radio/jazz-64.mp3
Title2=ASA Jazz (64k)
Length2=-1
Version=2
