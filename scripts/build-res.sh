#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aar-*.txt, written by maven-dependency-plugin),
# puts their classes on the class path, and links the app's resources with theirs through aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

# unpack AAR LIST_FILE DEST_CLASSES: unzip each AAR once, copy its jars' classes to DEST_CLASSES
unpack() {
    local list="$1" dest="$2"
    [ -s "$list" ] || return 0
    { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        local name dir
        name=$(echo "$aar" | sed -e 's#.*/repository/##' -e 's#/#_#g' -e 's#\.aar$##')
        dir="$T/aars/$name"
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            touch "$dir/.done"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d "$dest"
        done
        rm -f "$dest/META-INF/MANIFEST.MF"
        echo "$dir" >> "$T/aar-dirs.txt"
    done
}

rm -f "$T/aar-dirs.txt"
unpack "$T/aar-compile.txt" "$T/classes"
# test-scope AARs (androidx.test:monitor and friends) that main code does not have
if [ -s "$T/aar-test.txt" ]; then
    tr ':' '\n' < "$T/aar-test.txt" | grep -v -x -F -f <(tr ':' '\n' < "$T/aar-compile.txt") | paste -sd: > "$T/aar-test-only.txt" || true
    cp "$T/aar-dirs.txt" "$T/aar-dirs-main.txt"
    unpack "$T/aar-test-only.txt" "$T/test-classes"
    mv "$T/aar-dirs-main.txt" "$T/aar-dirs.txt"
fi

# resources: the app's own first (highest priority), then each library's
args=(-S src/main/res -S stubs/res)
packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
    fi
    if [ -f "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done < "$T/aar-dirs.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/aapt" -F "$T/app-res.apk"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-res.apk
android_custom_package=com.selsalor.freepods
PROPS
