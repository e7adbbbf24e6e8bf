#!/usr/bin/env bash
# Run by pom.xml in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (their classes into target/classes, the test AARs' into target/test-classes) and runs aapt,
# which writes R.java into the folder given as $1 and the resources and assets to target/resources.ap_.
set -euo pipefail
t=$PWD/target gen=$1
rm -rf "$t/aar-x" "$gen"
mkdir -p "$gen" "$t/classes" "$t/test-classes"
res=() pkgs=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    for aar in "$t/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar-x/$(basename "$aar" .aar)
        mkdir -p "$d" && (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && (cd "$out" && jar xf "$j")
        done
        if [ $scope = main ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
rm -rf "$t/aar"   # copy-dependencies never deletes a stale version: start anew each build
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
