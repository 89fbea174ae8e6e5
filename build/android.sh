#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR's classes into the class folders and let
# Debian's aapt make R and the resource package (for Robolectric) from src/main/res and the AARs' res.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
unpack() { # aar, class folder
    local name=$(basename "$1" .aar) dir=$T/aar-res/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || true; }
    done
    [ "$2" = $T/classes ] || rm -rf "$dir"
    return 0
}
for aar in $T/aar/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-test/*.aar; do [ -f $T/aar/$(basename "$aar") ] || unpack "$aar" $T/test-classes; done
args=() packages=()
for d in $T/aar-res/*; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fenrimex.team.beeshare\n" \
    "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
