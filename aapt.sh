#!/usr/bin/env bash
# Unpacks the AARs in target/aar: their classes go to target/classes, their res/ to aapt, which
# writes the R classes and target/res.apk, the resource package that Robolectric loads.
set -e
cd target
res=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
done
rm -rf gen && mkdir gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk \
    --extra-packages com.mellatro.corequiz:android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
javac -d classes $(find gen -name R.java)
