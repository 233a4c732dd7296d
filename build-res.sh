#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <build dir>/aars, puts their classes on the class paths, and makes R
# and <build dir>/resources.ap_ with Debian's aapt from the app's res and each library's res.
set -e
cd "$(dirname "$0")"
t=${1:-target}
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
for f in $t/aars/main/*.aar $t/aars/test/*.aar; do
    n=$(basename "$f" .aar)
    d=$t/aar/$n
    into=$t/classes
    case "$f" in */test/*) [ -e "$t/aars/main/$n.aar" ] && continue; into=$t/test-classes;; esac
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        # 11: a jar that holds nothing outside META-INF
        [ ! -f "$j" ] || unzip -qo "$j" -x 'META-INF/*' -d "$into" || [ $? = 11 ]
    done
    case "$f" in */main/*) [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res");; esac
done
a=(); [ -d src/main/assets ] && a=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${a[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.compat:android.support.mediacompat:android.support.transition:com.facebook.drawee \
    -F $t/resources.ap_
b=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.melrono.education\n' \
    "$b/src/main/AndroidManifest.xml" "$(cd $t && pwd)/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
