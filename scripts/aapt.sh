#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): compiles src/main/res together with the res/
# of every unpacked AAR through Debian's aapt into R.java for bk.androidreader and for each library
# package, and into the resource apk that Robolectric loads, named in test_config.properties.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
rdir=$target/generated-sources/r
mkdir -p "$rdir" "$target/test-classes/com/android/tools"
for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"
        python3 -m zipfile -e "$f" "$d"
        # Debian's aapt is v1 with an API 29 framework-res: an attribute of a later API (core's
        # android:lStar) is dropped from the library's styleables, and aapt2's short <id name=".."/>
        # is written in the long form that aapt v1 reads.
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e '/<attr name="android:lStar"\/>/d' \
                -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        fi
    fi
done
args=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ]; then
        args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then
    assets=(-A "$base/src/main/assets")
fi
# The in-house SDK modules under com/ read the app's resources through R classes of their own
pkgs+=(com.bk.sdk com.privevan.ad)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F "$target/resources.ap_" \
    --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=bk.androidreader
PROPS
