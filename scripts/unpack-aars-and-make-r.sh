#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to BUILD/aars on the class path (BUILD/classes)
# and makes R with Debian's aapt from src/main/res, the AARs' res and the manifest.
set -euo pipefail
build=${1:-target}
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/generated-sources/r" "$build/aar"

if [ ! -e "$build/aar/.unpacked" ] || [ "$root/pom.xml" -nt "$build/aar/.unpacked" ]; then
    rm -rf "$build/aar" && mkdir -p "$build/aar"
    for aar in "$build"/aars/*.aar; do
        name=$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$build/aar/$name"
        for jar in "$build/aar/$name/classes.jar" "$build/aar/$name"/libs/*.jar; do
            # unzip exits 11 when a jar has no META-INF to leave out
            [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$build/classes" || [ $? -eq 11 ]; }
        done
    done
    touch "$build/aar/.unpacked"
fi

res_args=(-S "$root/src/main/res")
packages=()
for dir in "$build"/aar/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done
asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"
