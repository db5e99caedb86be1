#!/usr/bin/env bash
# Prepares the Android side of the Maven build (called by the pom in generate-sources):
# unpacks the AARs that Maven copied, rewrites the few aapt2-era constructs Debian's aapt 1 cannot
# read, puts the AARs' classes on the class path (target/classes, test ones in target/test-classes),
# and runs aapt to make R for the app and each library that reads its own R, plus resources.ap_.
# Usage: android-res.sh <build dir> <aapt executable> <framework-res.apk>
set -euo pipefail
B=$1; AAPT=$2; FRAMEWORK=$3
unpack() { # <aar dir> <classes dir>
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d=$B/aars/$(basename "$f" .aar)
        [ -d "$d" ] && continue
        mkdir -p "$d" && (cd "$d" && jar xf "$f")
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
            find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && jar xf "$j")
        done
        rm -rf "$2/META-INF/versions" "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
    done
}
mkdir -p "$B/aars" "$B/classes" "$B/test-classes" "$B/generated-sources/r"
unpack "$B/aar-files" "$B/classes"
unpack "$B/aar-test-files" "$B/test-classes"

if [ -f "$B/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$B/resources.ap_" | head -1)" ]; then
    echo "aapt: resources are up to date"; exit 0
fi
args=(-S src/main/res)
extra=""
for f in "$B"/aar-files/*.aar; do
    d=$B/aars/$(basename "$f" .aar)
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
rm -rf "$B/generated-sources/r" && mkdir -p "$B/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -J "$B/generated-sources/r" -F "$B/resources.ap_" \
    $([ -d src/main/assets ] && echo -A src/main/assets) --extra-packages "${extra#:}" "${args[@]}"
# The checked-in Manifest.java already holds the custom permission names that aapt would generate.
rm -f "$B/generated-sources/r/com/company/yijiayi/Manifest.java"
