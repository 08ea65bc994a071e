#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar/{main,test}.
# Unpacks each AAR's classes (main ones into target/classes, test-only ones into target/aar/test-classes)
# and runs aapt over the app's and the libraries' resources: R classes and target/wsp.ap_ (with the assets).
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar
mkdir -p target/classes "$out/test-classes" target/generated-sources/r
res=() packages=()
unpack() { # $1: the AAR, $2: where its classes go
    local dir="$out/x/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    [ "$2" = target/classes ] || return 0 # a test library's resources stay out of the app
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    local package
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
}
for aar in "$out"/main/*.aar; do
    unpack "$aar" target/classes
done
for aar in "$out"/test/*.aar; do
    [ -f "$out/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done
# The first -S folder pins the ids of androidx.cardview.R (src/main/java) in its public.xml.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res-ids -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/wsp.ap_
