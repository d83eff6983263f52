#!/usr/bin/env bash
# Run by the build (generate-sources), after the main AARs are copied to target/aar/main and all
# of them to target/aar/all: each main AAR is unpacked beside itself, and each one's classes.jar
# beside the main classes, or the test classes for those that only the tests bring, where
# Maven compiles and runs against them; then Debian's aapt makes R (the app's and each library's)
# and target/app.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
mkdir -p target/generated-sources/r target/classes target/test-classes

unpack() {
    for aar in target/aar/"$1"/*.aar; do
        [ "$1" = all ] && [ -f "target/aar/main/${aar##*/}" ] && continue
        rm -rf "${aar%.aar}" && mkdir -p "${aar%.aar}"
        (cd "${aar%.aar}" && jar xf "$root/$aar")
        if [ -f "${aar%.aar}/classes.jar" ]; then
            (cd "$2" && jar xf "$root/${aar%.aar}/classes.jar")
        fi
    done
}
unpack main target/classes
unpack all target/test-classes

res_args=()
packages=()
for lib in target/aar/main/*/; do
    if [ -d "$lib/res" ]; then
        res_args+=(-S "$lib/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/app.ap_
