#!/usr/bin/env bash
# Build step (maven-antrun, generate-sources): unpacks the AAR libraries, puts their classes on the
# class path (build/classes), and runs Debian's aapt over the app's and the AARs' resources to make
# the resource table and every R class; then tells Robolectric where they are.
set -euo pipefail
T=${1:-target}
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=(hik.business.hi.portal hik.business.os.HikcentralHD hik.business.os.HikcentralMobile
      hik.business.os.HikcentralMobile.core hik.business.os.alarmlog.hd hik.common.os.acshdintegratemodule
      hik.common.os.auth)
for aar in "$T"/aars/*.aar; do
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$T/classes" 2>/dev/null || true
        done
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
base=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.hikvision.HikCentralHD
PROPS
