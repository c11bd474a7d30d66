#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks each AAR that the build copied to target/aars into
# its own folder, puts its classes.jar and libs/*.jar into target/classes (on the compile and test
# class paths), then runs aapt once: R for the app and for every AAR package, and the resource apk
# that Robolectric reads. $1 is the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf $target/aar
mkdir -p $target/aar $target/classes $target/generated-sources/r
res=()
packages=()
for aar in $target/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $target/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt does not read <id name="..."/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]+)"/<item type="id" name="\1"/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -I "$1" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
